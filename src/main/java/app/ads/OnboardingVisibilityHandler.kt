package app.ads

import android.os.Handler
import android.os.Looper
import android.view.View
import com.talvinia.app.firstopen.OnBoardingActivity

class OnboardingVisibilityHandler(private val activity: OnBoardingActivity) : (i3.d_2?) -> Unit {
    override fun invoke(nativeAd: i3.d_2?) {
        if (nativeAd != null) {
            activity.binding.adContainer.visibility = View.VISIBLE
            activity.binding.adInclude.adView.visibility = View.VISIBLE

            // Both containers are made visible first, then j.r_2 gets the ad 500 ms later on the
            // main looper.
            Handler(Looper.getMainLooper()).postDelayed(j.r_2(6, activity, nativeAd), 500)
        } else {
            // A null ad hides the whole container.
            activity.binding.adContainer.visibility = View.GONE
        }
    }
}
