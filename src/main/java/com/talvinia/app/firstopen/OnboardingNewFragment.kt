/*
 * Shows one of three full-screen onboarding images, chosen by a position that newInstance stores
 * in the arguments bundle under KEY and that setupView reads back to pick the drawable.
 */
package com.talvinia.app.firstopen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.layouts.FragmentOnboardingBinding
import com.xmassanta.livewallpaper.santaclaus.R
import ui.fragment.BaseFragment

class OnboardingNewFragment : BaseFragment<FragmentOnboardingBinding>() {
    protected override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOnboardingBinding {
        return FragmentOnboardingBinding.inflate(inflater, container, false)
    }

    protected override fun setupView() {
        // A bundle without KEY reads as 0 and gives the first image; any value other than 0 or 1,
        // such as 2 or 5, gives the third.
        when (requireArguments().getInt(KEY)) {
            0 -> getBinding().ivOnboardingImage.setImageResource(R.drawable.bg_ob_1_new)
            1 -> getBinding().ivOnboardingImage.setImageResource(R.drawable.bg_ob_2_new)
            else -> getBinding().ivOnboardingImage.setImageResource(R.drawable.bg_ob_3_new)
        }
    }

    companion object {
        private const val KEY = "on_boarding_position"

        fun newInstance(value: Int): OnboardingNewFragment {
            val fragment = OnboardingNewFragment()
            val args = Bundle()
            args.putInt(KEY, value)
            fragment.setArguments(args)
            return fragment
        }
    }
}
