package nativead

import ads.model.NativeAd2

/**
 * Results of a [NativeLoader]'s load. onAdImpression comes when the shown ad has made its
 * impression, the moment a fresh ad may be requested.
 */
interface LoadListener {
    fun onAdImpression()
    fun onAdLoaded(nativeAd: NativeAd2)
    fun onLoadFailed()
}
