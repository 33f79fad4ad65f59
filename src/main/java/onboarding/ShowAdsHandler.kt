package onboarding

import android.view.View
import androidx.lifecycle.Observer
import ads.model.NativeAdWrapper
import com.talvinia.app.firstopen.obd2.OnBoardingActivity2

/**
 * Shows the preloaded onboarding native ad on OnBoardingActivity2; a failed load (null) hides the
 * ad frame.
 */
class ShowAdsHandler(private val activity: OnBoardingActivity2) : Observer<NativeAdWrapper?> {
    override fun onChanged(value: NativeAdWrapper?) {
        if (value != null) {
            activity.showNativeAd(value)
        } else {
            activity.binding.frAds.visibility = View.INVISIBLE
        }
    }
}
