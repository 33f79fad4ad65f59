package callbacks

import ads.model.AdErrorResult
import ads.model.AdWrapper
import ads.model.NativeAdWrapper

/**
 * Events of one ad load or show. Every method is an empty default, so a caller overrides only the
 * events it handles.
 */
open class AdEventCallback {
    open fun onNextAction() {}

    open fun onAdClosed() {}

    open fun onAdFailedToLoad(error: AdErrorResult?) {}

    open fun onAdFailedToShow(error: AdErrorResult?) {}

    /** An interstitial has loaded. */
    open fun onAdLoaded(wrapper: AdWrapper?) {}

    open fun onNativeAdLoaded(nativeAd: NativeAdWrapper) {}

    open fun onAdClicked() {}

    open fun onAdImpression() {}

    open fun onAdShown() {}

    /** The ad is about to be shown (the loading dialog is on screen). */
    open fun onAdShowing() {}

    /** The splash ad has loaded and may be shown. */
    open fun onAdSplashReady() {}
}

/**
 * Builds a callback from the handlers given; the events without one do nothing.
 */
fun adEventCallback(
    onNextAction: (() -> Unit)? = null,
    onAdClosed: (() -> Unit)? = null,
    onAdFailedToLoad: ((AdErrorResult?) -> Unit)? = null,
    onAdFailedToShow: ((AdErrorResult?) -> Unit)? = null,
    onInterstitialLoad: ((AdWrapper?) -> Unit)? = null,
    onAdClicked: (() -> Unit)? = null,
    onAdImpression: (() -> Unit)? = null,
    onNativeAdLoaded: ((NativeAdWrapper) -> Unit)? = null,
    onInterstitialShow: (() -> Unit)? = null,
): AdEventCallback = object : AdEventCallback() {
    override fun onNextAction() {
        onNextAction?.invoke()
    }

    override fun onAdClosed() {
        onAdClosed?.invoke()
    }

    override fun onAdFailedToLoad(error: AdErrorResult?) {
        onAdFailedToLoad?.invoke(error)
    }

    override fun onAdFailedToShow(error: AdErrorResult?) {
        onAdFailedToShow?.invoke(error)
    }

    override fun onAdLoaded(wrapper: AdWrapper?) {
        onInterstitialLoad?.invoke(wrapper)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAdWrapper) {
        onNativeAdLoaded?.invoke(nativeAd)
    }

    override fun onAdClicked() {
        onAdClicked?.invoke()
    }

    override fun onAdImpression() {
        onAdImpression?.invoke()
    }

    override fun onAdShown() {
        onInterstitialShow?.invoke()
    }
}
