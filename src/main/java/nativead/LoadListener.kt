package nativead

import ads.model.NativeAdWrapper

/**
 * Results of a [NativeLoader]'s load. onAdImpression comes when the shown ad has made its
 * impression, the moment a fresh ad may be requested.
 */
interface LoadListener {
    fun onAdImpression()
    fun onAdLoaded(nativeAd: NativeAdWrapper)
    fun onLoadFailed()
}
