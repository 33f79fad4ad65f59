package app.adgroup

import ads.unit.InterstitialAd2
import android.content.Context

/**
 * Loads this one unit once, passing no timeout; a failure is not retried here.
 */
suspend fun loadSameTime(
    ad: InterstitialAd2,
    context: Context
) {
    ad.loadAd(context)
}
