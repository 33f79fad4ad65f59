/*
 * Reports a failed ad show to AdLogger; the error result, which may be null, is ignored.
 */
package app.theme

import app.ads.AdLogger
import ads.model.AdErrorResult

class OnAdFailedToShowCallback(private val fragment: DetailSoundFragment) : (AdErrorResult?) -> Unit {
    override fun invoke(it: AdErrorResult?) {
        AdLogger.log(fragment, "onAdFailedToShow")
    }
}
