/*
 * Renders one of three onboarding slides, chosen by the position argument: a title, a description,
 * an image, a page-indicator drawable and a native ad below. setupView reads the position, fills
 * the views and starts the ad display through showNativeAd. onResume then enables the slide's ad
 * group from remote-config flags and loads it. Both steps pick the group through getAdConfig, so
 * they match only after position is set. Taps on the Next button go to the listener, which the
 * creator must assign.
 */
package onboarding

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ads.control.admob.AppOpenManager
import com.bumptech.glide.Glide
import com.xmassanta.livewallpaper.santaclaus.R
import app.layouts.FragmentOnboardingFullBinding
import ui.fragment.BaseFragment
import ads.banner.AdPreloader
import ads.banner.adsEnabled
import ads.banner.showNativeAd
import app.adgroup.NativeAdGroup
import ads.holder.AdHolder
import viewutils.pause
import viewutils.play
import kotlinx.coroutines.flow.MutableStateFlow
import remoteconfig.BooleanRemoteParser

class OnboardingFragment : BaseFragment<FragmentOnboardingFullBinding>() {
    /**
     * Slide index from 0 to 2, read from the arguments in setupView. It stays 0 until then, and
     * getAdConfig maps 0 to defaultAdGroup.
     */
    private var position: Int = 0
    /**
     * Assigned by the creator; while it is null, Next taps are dropped by the safe calls.
     */
    var listener: OnboardingListener? = null
    private val adLoadingState = MutableStateFlow(false)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOnboardingFullBinding =
        FragmentOnboardingFullBinding.inflate(inflater, container, false)

    override fun setupView() {
        // requireArguments throws if the fragment has no arguments, so create it through
        // newInstance; a missing key reads as 0.
        position =
            requireArguments().getInt(EXTRA_POSITION)
        // The animation runs on the first and last slides and is paused on the middle one.
        if (position == 0 || position == 2) {
            binding.lottieAnimationView.play()
        } else {
            binding.lottieAnimationView.pause()
        }
        if(position == 1){
            // Only the middle slide starts loading AdHolder.nativeAdGroup, the group
            // FullScreenAdFragment displays. That ad page follows this slide when the pager has
            // four pages.
            AdHolder.nativeAdGroup.load(requireActivity())
        }
        when (position) {
            0 -> {
                binding.tvTitleOnboard.text = requireContext().getString(R.string.txt_onboarding_1_title)
                binding.tvDesOnboard.text = requireContext().getString(R.string.txt_onboarding_1_des)
                Glide.with(requireContext()).load(R.drawable.img_onboarding_1)
                    .into(binding.imgOnboarding)
                // Every slide repeats this check. With no active network, or one without internet
                // capability, capabilities is null or the test fails, and the three-dot drawable
                // is used.
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    val remoteKey = AdHolder.nativeAdGroup.remoteKey
                    // The flag is read from the "remote_config" preferences under nativeAdGroup's
                    // remoteKey. A missing entry becomes the empty string, which is passed to
                    // BooleanRemoteParser.parse with true as its second argument.
                    val remoteValue = requireContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                        .getString(remoteKey, "")
                    val enableFull = BooleanRemoteParser.parse(remoteValue ?: "", true)
                    // Example: on slide 1, online with the flag parsing true, the indicator is
                    // ic_dot_2_4; with the flag false or offline it is ic_dot_2_3.
                    if (enableFull) {
                        binding.dot.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_dot_1_4
                            )
                        )
                    } else {
                        binding.dot.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_dot_1_3
                            )
                        )
                    }
                }else{
                    binding.dot.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_dot_1_3
                        )
                    )
                }

            }

            1 -> {
                binding.tvTitleOnboard.text = requireContext().getString(R.string.txt_onboarding_2_title)
                binding.tvDesOnboard.text = requireContext().getString(R.string.txt_onboarding_2_des)
                Glide.with(requireContext()).load(R.drawable.img_onboarding_2)
                    .into(binding.imgOnboarding)
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    val remoteKey = AdHolder.nativeAdGroup.remoteKey
                    val remoteValue = requireContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                        .getString(remoteKey, "")
                    val enableFull = BooleanRemoteParser.parse(remoteValue ?: "", true)
                    if (enableFull) {
                        binding.dot.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_dot_2_4))
                    }else{
                        binding.dot.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_dot_2_3))
                    }
                }else{
                    binding.dot.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_dot_2_3))
                }
            }

            2 -> {
                binding.tvTitleOnboard.text = requireContext().getString(R.string.txt_onboarding_3_title)
                // Only the last slide relabels the Next button, and the click handler below makes
                // it report completion instead of advancing.
                binding.tvNext.text = requireContext().getString(R.string.get_started)
                binding.tvDesOnboard.text = requireContext().getString(R.string.txt_onboarding_3_des)
                Glide.with(requireContext()).load(R.drawable.img_onboarding_3)
                    .into(binding.imgOnboarding)
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    val remoteKey = AdHolder.nativeAdGroup.remoteKey
                    val remoteValue = requireContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                        .getString(remoteKey, "")
                    val enableFull = BooleanRemoteParser.parse(remoteValue ?: "", true)
                    if (enableFull) {
                        // Here the last slide uses ic_dot_4_4, while both other branches use
                        // ic_dot_3_3.
                        binding.dot.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_dot_4_4))
                    }else{
                        binding.dot.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_dot_3_3))
                    }
                }else{
                    binding.dot.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_dot_3_3
                        )
                    )
                }
            }
        }

        binding.tvNext.setOnClickListener {
            // Reads the position field set in setupView, so slide 2 calls onComplete and slides 0
            // and 1 call onNext.
            if (position == 2) {
                listener?.onComplete()
            } else {
                listener?.onNext()
            }
        }
        // Uses the group chosen by getAdConfig, the same group that onResume enables and loads for
        // this slide.
        showNativeAd(
            requireActivity(),
            getAdConfig(),
            binding.frAds,
            R.layout.native_ads_onboarding2,
            adLoadingState,
            R.layout.layout_native_ads_language_meta,
        )
    }

    /**
     * Maps the slide to its ad group: 1 to adGroupOne, 2 to adGroupTwo, and 0 or any other value
     * to defaultAdGroup.
     */
    private fun getAdConfig(): NativeAdGroup {
        return when (position) {
            1 -> AdHolder.adGroupOne
            2 -> AdHolder.adGroupTwo
            else -> AdHolder.defaultAdGroup
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before the reload below, so the state shared with showNativeAd starts over on
        // every resume.
        adLoadingState.value = false
        // Two flags are passed in this order: "native_onboarding_2floor" first, then
        // "native_onboarding". Each is false whenever adsEnabled is false, whatever the stored
        // value. Example: with adsEnabled true and both keys absent, the values are parse("",
        // true) twice.
        getAdConfig().setEnabled(
            *booleanArrayOf(
                adsEnabled && BooleanRemoteParser.parse(requireContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                    .getString("native_onboarding_2floor", "") ?: "" , true),
                adsEnabled && BooleanRemoteParser.parse(requireContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                    .getString("native_onboarding", "") ?: "" , true)
            )
        )
        // Called after setEnabled, so it runs with the flags set just above.
        getAdConfig().load(requireActivity())


        // Copies appResumeEnabled into AppOpenManager's r on each resume. FullScreenAdFragment
        // sets the same field to false on its own resume.
        if (AdPreloader.config.instance().appResumeEnabled) {
            AppOpenManager.getInstance().r = true
        } else {
            AppOpenManager.getInstance().r = false
        }
    }

    companion object {
        private const val EXTRA_POSITION = "on_boarding_position_1"

        /**
         * Stores position under EXTRA_POSITION, the key setupView reads. The caller still has to
         * set listener.
         */
        fun newInstance(position: Int): OnboardingFragment {
            val fragment = OnboardingFragment()
            val args = Bundle()
            args.putInt(EXTRA_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
