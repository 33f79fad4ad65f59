/*
 * Forwards each paid event of a rewarded ad to the app's own revenue log and to AppMetrica, tagged
 * with the ad's unit id and response info.
 */
package ads.unit

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import io.appmetrica.analytics.AppMetrica

class RewardPaidEventListener(private val context: Context, private val rewardedAd: RewardedAd): OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        Log.d("RewardAdUnit", "OnPaidEvent Reward:" + adValue.valueMicros)
        with(rewardedAd) {
            analytics.AppLog.logPaidAdImpression(context, adValue, adUnitId, responseInfo, 4)
            AppMetrica.reportExternalAdRevenue(adValue, this)
        }
    }
}
