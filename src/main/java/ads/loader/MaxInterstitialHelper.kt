package ads.loader

import ads.model.AdWrapper
import callbacks.AdEventCallback
import listeners.SplashInterstitialListener

/**
 * Continues the splash flow from the MAX interstitial's events.
 */
class MaxInterstitialHelper(
    @JvmField val callback: AdEventCallback,
    @JvmField val interstitialAd: AdWrapper?,
) : SplashInterstitialListener {
    override fun onAdClicked() {
        callback.onAdClicked()
    }

    override fun onNextAction() {
        callback.onNextAction()
    }

    /** Goes on without showing the ad. */
    fun proceed() {
        callback.onNextAction()
    }
}
