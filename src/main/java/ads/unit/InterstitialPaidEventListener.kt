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
     * Each paid event goes two ways: to j_2.c with this unit's id and response info, and to
     * AppMetrica as external revenue.
     */
    override fun onPaidEvent(adValue: AdValue) {
        androidx.work.j_2.c(
            context,
            adValue,
            adUnit.adUnitId,
            wrapper.ad.responseInfo,
            2
        )
        AppMetrica.reportExternalAdRevenue(adValue, wrapper.ad)
    }
}
