package nativead

import ads.model.AdErrorResult
import ads.model.NativeAdWrapper
import callbacks.AdEventCallback

/**
 * The load callback of a [NativeLoader]: hands the ad events on to its listener.
 */
class LoadTask(private val loader: NativeLoader) : AdEventCallback() {
    override fun onNativeAdLoaded(nativeAd: NativeAdWrapper) {
        loader.listener.onAdLoaded(nativeAd)
    }

    override fun onAdFailedToLoad(error: AdErrorResult?) {
        loader.listener.onLoadFailed()
    }

    override fun onAdImpression() {
        loader.listener.onAdImpression()
    }
}
