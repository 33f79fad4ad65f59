package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Ad revenue: each paid impression of an AdMob or MAX ad is sent to Firebase as one event, with
 * the ad type the caller gives.
 */
object AppLog {
    private const val TAG = "AppLog"

    @JvmStatic
    fun logPaidAdImpression(context: Context, adValue: AdValue, adUnitId: String, responseInfo: ResponseInfo?, adType: Int) {
        val network = responseInfo?.mediationAdapterClassName ?: ""
        // valueMicros is in millionths of the currency unit.
        logRevenue(context, adValue.valueMicros / 1_000_000.0, adValue.currencyCode, adUnitId, network, adType)
    }

    @JvmStatic
    fun logAdRevenue(context: Context, ad: MaxAd?, adType: Int) {
        if (ad == null) return
        // MAX reports revenue in US dollars.
        logRevenue(context, ad.revenue, "USD", ad.adUnitId, ad.networkName, adType)
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    private fun logRevenue(context: Context, value: Double, currency: String, adUnitId: String, network: String, adType: Int) {
        Log.d(TAG, "paid ad impression: $adUnitId $network type=$adType value=$value $currency")
        val bundle = Bundle()
        bundle.putDouble("value", value)
        bundle.putString("currency", currency)
        bundle.putString("ad_unit_id", adUnitId)
        bundle.putString("ad_network", network)
        bundle.putInt("ad_type", adType)
        FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression", bundle)
    }
}
