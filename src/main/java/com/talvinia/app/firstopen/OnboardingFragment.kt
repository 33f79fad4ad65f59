/*
 * Shows one of three onboarding pages, chosen by an integer position stored in the fragment's
 * arguments. newInstance writes that position under KEY, and setupView reads it back to toggle the
 * two optional content blocks and fill the title, body text and image. Each page is picked from
 * string and drawable resources only, so the fragment holds no state of its own beyond its
 * arguments bundle.
 */
package com.talvinia.app.firstopen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.layouts.FragmentOnboarding2Binding
import com.xmassanta.livewallpaper.santaclaus.R
import ui.fragment.BaseFragment

class OnboardingFragment : BaseFragment<FragmentOnboarding2Binding>() {
    protected override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOnboarding2Binding {
        // Passing false keeps the inflated view detached, because the fragment system adds the
        // returned view to the container itself; the container only supplies layout params.
        return FragmentOnboarding2Binding.inflate(inflater, container, false)
    }

    protected override fun setupView() {
        // requireArguments throws when no bundle was set, so create this fragment through
        // newInstance; a bundle without KEY reads as 0 and shows the first page.
        when (requireArguments().getInt(KEY)) {
            // First page: both extra content blocks stay INVISIBLE, keeping their space in the
            // layout.
            0 -> {
                getBinding().ctnOnboarding2Content.visibility = View.INVISIBLE
                getBinding().lnOnboarding3Content.visibility = View.INVISIBLE
                getBinding().tvTitle.text =
                    requireContext().resources.getString(R.string.onboarding_1_title)
                getBinding().tvContent.text =
                    requireContext().resources.getString(R.string.onboarding_1_content)
                getBinding().ivOnboardingImage.setImageResource(R.drawable.bg_ob_1_new)
            }

            // Second page shows only ctnOnboarding2Content.
            1 -> {
                getBinding().ctnOnboarding2Content.visibility = View.VISIBLE
                getBinding().lnOnboarding3Content.visibility = View.INVISIBLE
                getBinding().tvTitle.text =
                    requireContext().resources.getString(R.string.onboarding_2_title)
                getBinding().tvContent.text =
                    requireContext().resources.getString(R.string.onboarding_2_content)
                getBinding().ivOnboardingImage.setImageResource(R.drawable.bg_ob_1_new)
            }
            else -> {
                // Any position other than 0 or 1 lands here, for example 2 or -1, and shows
                // lnOnboarding3Content as the third page.
                getBinding().ctnOnboarding2Content.visibility = View.INVISIBLE
                getBinding().lnOnboarding3Content.visibility = View.VISIBLE
                getBinding().tvTitle.text =
                    requireContext().resources.getString(R.string.onboarding_3_title)
                getBinding().tvContent.text =
                    requireContext().resources.getString(R.string.onboarding_3_content)
                getBinding().ivOnboardingImage.setImageResource(R.drawable.bg_ob_1_new)
            }
        }
    }

    companion object {
        private const val KEY = "on_boarding_position"

        /**
         * The position goes into arguments, not a constructor, so it survives the system
         * recreating the fragment with its no-argument constructor.
         */
        fun newInstance(value: Int): OnboardingFragment {
            val fragment = OnboardingFragment()
            val args = Bundle()
            args.putInt(KEY, value)
            fragment.setArguments(args)
            return fragment
        }
    }
}
