/*
 * Builds a show-failure callback for an interstitial unit that logs its name, its id and the error
 * message. When the error is null, the log shows "null", and the null error is forwarded
 * unchanged.
 */
package app.adgroup

import android.util.Log
import ads.unit.InterstitialAdUnit
import ads.model.AdErrorResult

@Suppress("FunctionName")
fun ShowAdsOnFailed(
    ad: InterstitialAdUnit,
    onFailed: (AdErrorResult?) -> Unit,
): (AdErrorResult?) -> Unit = {
    val adUnitName = ad.adUnitName
    val adUnitId = ad.adUnitId
    Log.e(
        TAG,
        "showAds: $adUnitName $adUnitId onAdFailedToShow: ${it?.message()}"
    )
    onFailed(it)
}
