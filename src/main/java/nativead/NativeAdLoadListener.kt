package nativead

import ads.model.AdErrorResult
import ads.model.NativeAdWrapper
import callbacks.AdEventCallback

/**
 * The load callback of a [NativeAdModel]: hands the ad events on to the model's callback.
 */
class NativeAdLoadListener(private val adModel: NativeAdModel) : AdEventCallback() {
    override fun onNativeAdLoaded(nativeAd: NativeAdWrapper) {
        adModel.callback.onAdsLoaded(nativeAd)
    }

    override fun onAdFailedToLoad(error: AdErrorResult?) {
        adModel.callback.onAdsFailedToLoad()
    }

    override fun onAdImpression() {
        adModel.callback.onAdsImpression()
    }
}
