package ads.unit

import ads.model.AdWrapper
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import io.appmetrica.analytics.AppMetrica

class InterstitialPaidEventListener(
    private val context: Context,
    private val adUnit: InterstitialAdUnit,
    private val wrapper: AdWrapper,
) : OnPaidEventListener {
    /**
     * Each paid event goes two ways: to AppLog with this unit's id and response info, and to
     * AppMetrica as external revenue.
     */
    override fun onPaidEvent(adValue: AdValue) {
        analytics.AppLog.logPaidAdImpression(
            context,
            adValue,
            adUnit.adUnitId,
            wrapper.admobInterstitial?.responseInfo,
            2
        )
        AppMetrica.reportExternalAdRevenue(adValue, wrapper.admobInterstitial)
    }
}
