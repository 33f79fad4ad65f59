package runnables

import ads.model.NativeAdWrapper
import app.loader.AdLoader
import com.talvinia.app.firstopen.obd2.OnBoardingActivity2

/**
 * Puts the loaded native ad into OnBoardingActivity2's ad frame.
 */
class NativeAdRunnable(
    private val activity: OnBoardingActivity2,
    private val nativeAd: NativeAdWrapper
) : Runnable {
    override fun run() {
        AdLoader.getInstance().populateNativeAdView(activity, nativeAd, activity.binding.frAds)
    }
}
