/*
 * Moves the splash activity on to its next screen after an ad closes, reaches its next action or
 * fails to show.
 */
package app.ads

open class SplashAdListener(private val splashActivity: SplashActivity) : callbacks.AdEventCallback() {
    override fun onAdClosed() = splashActivity.onSplashFinished()
    override fun onNextAction() = splashActivity.onSplashFinished()

    override fun onAdFailedToShow(errorResult: ads.model.AdErrorResult?) {
        val message = errorResult?.message()
        // A failure mentioning "in background" sets state 5 for an onResume retry; a null message
        // navigates.
        if (message?.contains("in background") ?: false) {
            splashActivity.adState = 5
        } else {
            splashActivity.onSplashFinished()
        }
    }
}
