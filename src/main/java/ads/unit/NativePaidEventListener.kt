package ads.unit

import ads.model.NativeAdWrapper
import android.app.Activity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import io.appmetrica.analytics.AppMetrica

class NativePaidEventListener(
    private val activity: Activity,
    private val adUnit: NativeAdUnit,
    private val nativeAd2: NativeAdWrapper,
) : OnPaidEventListener {
    /**
     * Forwarded to AppLog with this unit's id and response info, then to AppMetrica as external
     * revenue.
     */
    override fun onPaidEvent(adValue: AdValue) {
        analytics.AppLog.logPaidAdImpression(
            activity,
            adValue,
            adUnit.adUnitId,
            nativeAd2.nativeAd.responseInfo,
            4
        )
        AppMetrica.reportExternalAdRevenue(adValue, nativeAd2.nativeAd)
    }
}
