/*
 * Adapts the splash interstitial's AdCallback events to the AdEventCallback it wraps. Each event
 * is passed straight through, and this class holds no state besides the wrapped callback.
 */
package callbacks

import ads.model.AdErrorResult
import ads.splash.AdCallback
import com.applovin.mediation.MaxError

/**
 * Hands the MAX splash interstitial's events on to the splash callback, one event each.
 */
class SplashAdCallback(private val callback: AdEventCallback) : AdCallback() {
    override fun onClick() {
        callback.onAdClicked()
    }

    override fun onDisplayed() {
        callback.onAdShown()
    }

    /**
     * onHidden and onDismissed both end in onAdClosed, so the wrapped callback cannot tell them
     * apart.
     */
    override fun onHidden() {
        callback.onAdClosed()
    }

    override fun onDismissed() {
        callback.onAdClosed()
    }

    override fun onNotReady() {
        callback.onNextAction()
    }

    override fun onSkipped() {
        callback.onNextAction()
    }

    /**
     * A null MaxError stays null instead of being wrapped, so onAdFailedToShow can receive null.
     */
    override fun onDisplayFailed(maxError: MaxError?) {
        callback.onAdFailedToShow(maxError?.let { AdErrorResult(it) })
    }

    override fun onLoadFailed(em: MaxError?) {
        callback.onAdFailedToLoad(em?.let { AdErrorResult(it) })
    }
}
