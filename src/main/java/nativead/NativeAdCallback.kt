package nativead

import ads.model.NativeAd2

/**
 * What NewOnBoardingActivity hears about its native ad.
 */
interface NativeAdCallback {
    fun onAdsLoaded(nativeAd: NativeAd2)
    fun onAdsFailedToLoad()
    fun onAdsImpression()
}
