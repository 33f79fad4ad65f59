// Stand-in for the ad helper library's AdMob-side splash callback (obfuscated h3.a_2, as
// app/ads/SplashActivity reaches it): hands the AdMob splash events to the app's AdEventCallback.
package h3

import ads.model.AdErrorResult
import callbacks.AdEventCallback

open class a_2(@JvmField val callback: AdEventCallback) {
    /** Next action: the splash moves on. */
    fun l() = callback.onNextAction()

    fun onSplashReady() = callback.onAdSplashReady()
    fun onShowing() = callback.onAdShowing()
    fun onShown() = callback.onAdShown()
    fun onImpression() = callback.onAdImpression()
    fun onClicked() = callback.onAdClicked()
    fun onFailedToLoad(error: AdErrorResult?) = callback.onAdFailedToLoad(error)
    fun onFailedToShow(error: AdErrorResult?) = callback.onAdFailedToShow(error)
}
