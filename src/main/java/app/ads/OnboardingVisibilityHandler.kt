package app.ads

import android.os.Handler
import android.os.Looper
import android.view.View
import app.loader.AdLoader
import com.talvinia.app.firstopen.OnBoardingActivity

class OnboardingVisibilityHandler(private val activity: OnBoardingActivity) : (ads.model.NativeAdWrapper?) -> Unit {
    override fun invoke(nativeAd: ads.model.NativeAdWrapper?) {
        if (nativeAd != null) {
            activity.binding.adsFrame.visibility = View.VISIBLE
            activity.binding.adInclude.root.visibility = View.VISIBLE

            // Both containers are made visible first, then populateNativeAdView gets the ad 500 ms later on the
            // main looper.
            Handler(Looper.getMainLooper()).postDelayed({ AdLoader.getInstance().populateNativeAdView(activity, nativeAd, activity.binding.adsFrame) }, 500)
        } else {
            // A null ad hides the whole container.
            activity.binding.adsFrame.visibility = View.GONE
        }
    }
}
