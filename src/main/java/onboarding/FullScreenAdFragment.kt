/*
 * Shows a full-screen native ad from AdHolder.nativeAdGroup inside frAdsFullScreen as one
 * onboarding page. setupView passes the group, the layout and adLoadingState to showNativeAd, and
 * each onResume clears that state and asks the group to load again with the current activity.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.layouts.OnBoardingAdsFullScreenBinding
import ui.fragment.BaseFragment
import com.ads.control.admob.AppOpenManager
import com.xmassanta.livewallpaper.santaclaus.R
import ads.banner.AdPreloader
import ads.banner.showNativeAd
import ads.holder.AdHolder
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicBoolean

class FullScreenAdFragment : BaseFragment<OnBoardingAdsFullScreenBinding>() {

    private val adShown = AtomicBoolean(false)
    private val adLoadingState = MutableStateFlow(false)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OnBoardingAdsFullScreenBinding =
        OnBoardingAdsFullScreenBinding.inflate(inflater, container, false)

    override fun setupView() {
        val position = requireArguments().getInt("on_boarding_position")
        val activity = requireActivity()
        showNativeAd(
            activity,
            AdHolder.nativeAdGroup,
            binding.frAdsFullScreen,
            R.layout.layout_native_on_boarding_full_screen,
            adLoadingState,
            0,
            false,
            true )
    }

    override fun onResume() {
        super.onResume()
        AdPreloader.config.instance()
        AppOpenManager.getInstance().r = false
        if (!adShown.get()) {
            // adLoadingState is the same flow handed to showNativeAd in setupView, and it is
            // cleared to false here before each new load.
            adLoadingState.value = false
            AdHolder.nativeAdGroup.load(requireActivity())
        }
    }

    /**
     * Back presses on this page are consumed and do nothing.
     */
    override fun onBackPressed() = Unit
}
