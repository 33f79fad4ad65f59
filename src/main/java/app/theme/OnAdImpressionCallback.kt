/*
 * Reports an ad impression for this fragment to AdLogger, ignoring the string.
 */
package app.theme

import app.ads.AdLogger

class OnAdImpressionCallback(private val fragment: DetailSoundFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        AdLogger.log(fragment, "onAdImpression")

    }
}
