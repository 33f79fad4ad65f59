package com.talvinia.app.firstopen.obd2

import android.util.Log
import com.talvinia.app.App
import adloading.AdCallback
import admodels.AdErrorResult
import admodels.NativeAd2

class NativeAdCallback: AdCallback() {
    override fun onNativeAdLoaded(nativeAd: NativeAd2) {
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
