/*
 * Relays native ad load results into the shared App.helper LiveData: a loaded ad is posted as its
 * value, a failed load posts null, and impressions are only logged.
 */
package com.talvinia.app.firstopen.obd2

import android.util.Log
import com.talvinia.app.App
import callbacks.AdEventCallback
import ads.model.AdErrorResult
import ads.model.NativeAdWrapper

class NativeAdCallback: AdEventCallback() {
    override fun onNativeAdLoaded(nativeAd: NativeAdWrapper) {
        App.helper?.nativeAdLiveData?.postValue(nativeAd)
    }

    override fun onAdFailedToLoad(error: AdErrorResult?) {
        App.helper?.nativeAdLiveData?.postValue(
            null
        )
    }

    override fun onAdImpression() {
        Log.d("OnBoardingActivity2", "onAdImpression: ")
    }
}
