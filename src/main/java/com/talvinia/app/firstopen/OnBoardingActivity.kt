/*
 * Runs the first-open walkthrough. setupViews decides whether the ad frame stays visible, fills a
 * pager with three OnboardingFragment pages, and wires the page listener and the next button, both
 * of which receive this activity. currentPage is the shared position that back presses step down,
 * and updateDots paints the three indicator dots for one page index. The frame is hidden when ads
 * should not show, when the user is premium, or when the "native_onboarding" flag is off;
 * otherwise its visibility is left to a handler observing the app's native ad data.
 */
package com.talvinia.app.firstopen

import android.view.View

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import adapters.OnboardingPagerAdapter
import app.splash.BaseActivity
import billing.BillingManager
import com.talvinia.app.App
import com.xmassanta.livewallpaper.santaclaus.R
import app.layouts.ActivityOnboardingBinding
import ui.fragment.BaseFragment
import app.ads.ActionClickListener
import app.ads.OnboardingPageListener
import app.ads.OnboardingVisibilityHandler

class OnBoardingActivity : BaseActivity<ActivityOnboardingBinding>() {
    /**
     * Starts at START_PAGE; onBackPressed steps it down by one and moves the pager to match.
     */
    var currentPage = START_PAGE
    val mListFragments = ArrayList<BaseFragment<*>>()
    override fun setupViews() {
        //ads
        if (!BillingManager.shouldShowAds(this)) binding.adsFrame.visibility = View.GONE

        val isPremium = BillingManager.instance().isPremium
        if (isPremium) binding.adsFrame.visibility = View.GONE
        else {
            val isNativeOnboarding = App.sharePreference.getBoolean(
                true, "native_onboarding"
            )
            if (isNativeOnboarding) {
                // App.helper may be null, in which case nothing is observed and the frame keeps
                // its current visibility.
                App.helper?.nativeAdLiveData?.observe(this, Observer(OnboardingVisibilityHandler(this)))
            } else {
                binding.adsFrame.visibility = View.GONE
            }
        }

        // Marks the first dot before any page exists, so the indicator is right on the first
        // frame.
        updateDots(START_PAGE)
        mListFragments.apply {
            add(OnboardingFragment.newInstance(0))
            add(OnboardingFragment.newInstance(1))
            add(OnboardingFragment.newInstance(2))
        }.let { list ->
            OnboardingPagerAdapter(supportFragmentManager, list, this).let { pagerAdapter ->
                binding.viewPager.adapter = pagerAdapter
            }
        }

        binding.viewPager.addOnPageChangeListener(OnboardingPageListener(
            this
        ))
        // With three pages, a limit of 3 keeps every page alive, so swiping back does not recreate
        // the fragments.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.isPagingEnabled = true
        binding.nextText.setOnClickListener(ActionClickListener(this, 1))
    }

    @Deprecated("Deprecated in Java")
    public override fun onBackPressed() {
        // Example: on page 2 a back press moves to page 1; only on page 0 does back leave the
        // activity.
        if (currentPage != START_PAGE) {
            currentPage -= 1
            binding.viewPager.setCurrentItem(currentPage)
        } else {
            super.onBackPressed()
            finish()
        }
    }

    override fun createBinding(): ActivityOnboardingBinding = ActivityOnboardingBinding.inflate(layoutInflater)

    fun updateDots(currentPage: Int) {
        // Indices outside 0 to 2 match no branch and leave the dots unchanged.
        when (currentPage) {
            START_PAGE -> {
                binding.apply {
                    dot1.setImageResource(R.drawable.bg_selected_dot)
                    dot2.setImageResource(R.drawable.bg_default_dot)
                    dot3.setImageResource(R.drawable.bg_default_dot)
                }
            }

            1 -> {
                binding.apply {
                    dot2.setImageResource(R.drawable.bg_selected_dot)
                    dot1.setImageResource(R.drawable.bg_default_dot)
                    dot3.setImageResource(R.drawable.bg_default_dot)
                }
            }

            2 -> {
                binding.apply {
                    dot3.setImageResource(R.drawable.bg_selected_dot)
                    dot2.setImageResource(R.drawable.bg_default_dot)
                    dot1.setImageResource(R.drawable.bg_default_dot)
                }
            }
        }
    }

    companion object {
        const val START_PAGE = 0
    }
}
