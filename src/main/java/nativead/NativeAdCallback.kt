package nativead

import ads.model.NativeAdWrapper

/**
 * What NewOnBoardingActivity hears about its native ad.
 */
interface NativeAdCallback {
    fun onAdsLoaded(nativeAd: NativeAdWrapper)
    fun onAdsFailedToLoad()
    fun onAdsImpression()
}
