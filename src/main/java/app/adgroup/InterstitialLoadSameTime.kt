/*
 * Starts loading one interstitial unit, passing no timeout and ignoring the result.
 */
package app.adgroup

import ads.unit.InterstitialAdUnit
import android.content.Context

suspend fun loadSameTime(
    ad: InterstitialAdUnit,
    context: Context
) {
    ad.loadAd(context)
}
