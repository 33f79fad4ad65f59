package listeners

/**
 * What the splash interstitial reports back to the splash flow.
 */
interface SplashInterstitialListener {
    fun onAdClicked()

    fun onNextAction()
}
