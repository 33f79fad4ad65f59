package ads.banner

import analytics.AppLog
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import io.appmetrica.analytics.AppMetrica

/**
 * Each paid event of a banner goes to the revenue log (banner, type 1) and to AppMetrica.
 */
class BannerPaidEventListener(
    private val context: Context,
    private val adView: AdView,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        AppLog.logPaidAdImpression(context, adValue, adView.adUnitId, adView.responseInfo, 1)
        AppMetrica.reportExternalAdRevenue(adValue, adView)
    }
}
