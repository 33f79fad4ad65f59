/*
 * Tries the group's interstitial units one after another until one reports a successful load, with
 * every attempt drawing on one shared time budget. Each later unit is given only the time that
 * earlier failures left over.
 */
package app.adgroup

import android.content.Context
import android.util.Log

suspend fun InterstitialAdGroup.loadAlternative(timeoutMillis: Long, context: Context) {
    // An empty group returns at once, which lets the next line call next() without checking.
    if (adUnits.isEmpty()) return
    var remainingTimeout = timeoutMillis
    val iterator = adUnits.iterator()
    var adUnit = iterator.next() // we guaranteed it's not empty, so no worries
    var startLoadingTime = System.currentTimeMillis()
    var result = adUnit.loadAd(context, timeout = remainingTimeout)
    while (!result) {
        // Charges the failed attempt's elapsed time to the budget. For example, 5000 ms with a
        // 3200 ms failure leaves 1800 ms for the next unit.
        remainingTimeout -= System.currentTimeMillis() - startLoadingTime
        if (remainingTimeout < 0) {
            remainingTimeout = 0
        }
        val adUnitName = adUnit.adUnitName
        Log.e(
            TAG, "loadAlternative: $adUnitName failed to load, " +
                    "remaining time = $remainingTimeout"
        )

        // Stop once less than a second remains for the next ad unit
        if (remainingTimeout <= 1000L) {
            Log.e(TAG, "loadAlternative: timed out")
            break
        }
        if (iterator.hasNext()) {
            adUnit = iterator.next()
        } else {
            // Running out of units ends the loop with no successful load.
            break
        }
        startLoadingTime = System.currentTimeMillis()
        result = adUnit.loadAd(context, timeout = remainingTimeout)
    }
}
