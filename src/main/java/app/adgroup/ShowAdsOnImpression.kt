/*
 * Builds an impression callback that logs the unit and reports its id, then reloads the group's
 * ads when preloading is enabled. A non-null enablePreload overrides the group's preload flag, so
 * false turns off reloading even when the group preloads.
 */
package app.adgroup

import ads.unit.InterstitialAdUnit
import android.content.Context
import android.util.Log

@Suppress("FunctionName")
fun ShowAdsOnImpression(
    ad: InterstitialAdUnit,
    onImpression: (String) -> Unit,
    enablePreload: Boolean?,
    adGroup: InterstitialAdGroup,
    activity: Context,
): () -> Unit = {
    val adUnitName = ad.adUnitName
    val adUnitId = ad.adUnitId
    Log.i(TAG, "showAds: $adUnitName $adUnitId onAdImpression")
    onImpression(adUnitId)
    // load after impression
    val shouldPreload = enablePreload ?: adGroup.preload
    if (shouldPreload) {
        adGroup.loadAds(activity)
    }
}
