/*
 * Builds a click callback for an interstitial unit that logs the unit's name and id, then passes
 * the id to the caller's handler.
 */
package app.adgroup

import ads.unit.InterstitialAdUnit
import android.util.Log

@Suppress("FunctionName")
fun ShowAdsOnClicked(
    ad: InterstitialAdUnit,
    onClicked: (String) -> Unit,
): () -> Unit = {
    val adUnitName = ad.adUnitName
    val adUnitId = ad.adUnitId
    Log.i(TAG, "showAds: $adUnitName $adUnitId onAdClicked")
    onClicked(adUnitId)
}
