/*
 * Shows one onboarding page whose title, description and image are chosen by the
 * "on_boarding_position" argument that Factory.newInstance stores. Positions 0, 1 and 2 each pick
 * their own strings and drawable. Any other value leaves the views as the layout defines them.
 */
package com.talvinia.app.firstopen.obd2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import databinding.OnboardingPageBinding
import com.xmassanta.livewallpaper.santaclaus.R
import ui.fragment.BaseFragment

class OnBoardingPageFragment : BaseFragment<OnboardingPageBinding>() {
    companion object {
        const val DEFAULT_POSITION_PAGE = 0
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): OnboardingPageBinding {
        return OnboardingPageBinding.inflate(inflater, parent, false)
    }

    override fun setupView() {
        // requireArguments throws if the fragment was built without Factory; if the key is
        // missing, getInt returns 0 and the first page is shown.
        val onboardingPosition = requireArguments().getInt("on_boarding_position")
        when (onboardingPosition) {
            0 -> {
                binding.tvTitle.text = getString(R.string.txt_onboarding_1_title)
                binding.tvDes.text = getString(R.string.txt_onboarding_1_des)
                binding.img.setImageResource(R.drawable.onb1)
            }
            1 -> {
                binding.tvTitle.text = getString(R.string.txt_onboarding_2_title)
                binding.tvDes.text = getString(R.string.txt_onboarding_2_des)
                binding.img.setImageResource(R.drawable.onb3)
            }
            2 -> {
                binding.tvTitle.text = getString(R.string.txt_onboarding_3_title)
                binding.tvDes.text = getString(R.string.txt_onboarding_3_des)
                binding.img.setImageResource(R.drawable.onb2)
            }
        }
    }

    object Factory {
        /**
         * Keeping the position in the arguments Bundle, not a field, lets it survive when the
         * system recreates the fragment from saved state.
         */
        fun newInstance(position: Int): OnBoardingPageFragment {
            val onboardingPageFragment = OnBoardingPageFragment()
            val args = Bundle()
            args.putInt("on_boarding_position", position)
            onboardingPageFragment.arguments = args
            return onboardingPageFragment
        }
    }
}
