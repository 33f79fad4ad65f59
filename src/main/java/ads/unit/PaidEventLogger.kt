/*
 * Handles each paid event of a rewarded interstitial ad: it logs the value in micros and passes
 * it, with the ad's unit id and response info, to AppLog.logPaidAdImpression. It then reports the
 * same value to AppMetrica as external ad revenue.
 */
package ads.unit

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import io.appmetrica.analytics.AppMetrica

class PaidEventLogger(private val context: Context, private val rewardedAd: RewardedInterstitialAd) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        Log.d("RewardAdUnit", "OnPaidEvent Reward:" + adValue.valueMicros)
        val adUnitId = rewardedAd.getAdUnitId()
        val responseInfo = rewardedAd.getResponseInfo()
        analytics.AppLog.logPaidAdImpression(context, adValue, adUnitId, responseInfo, 4)
        AppMetrica.reportExternalAdRevenue(adValue, rewardedAd)
    }
}
