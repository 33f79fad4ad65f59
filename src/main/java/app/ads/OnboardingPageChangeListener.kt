/*
 * Keeps the texts of a three-page onboarding screen in step with the ViewPager. The work happens
 * in onPageScrolled: each callback sets the title, content and button text for the reported page.
 * Once a page settles, it updates the dots, records currentPage and reloads native ads.
 */
package app.ads

import androidx.viewpager.widget.ViewPager
import com.talvinia.app.firstopen.NewOnBoardingActivity
import com.xmassanta.livewallpaper.santaclaus.R

class OnboardingPageChangeListener(private val activity: NewOnBoardingActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // position is the first page in view, so while dragging from 0 toward 1 the texts stay on
        // page 0 until the drag settles. Positions past 2 leave the texts as they were.
        when (position) {
            0 -> {
                activity.binding.tvNext.text = activity.getString(R.string._next)
                activity.binding.tvTitle.text =
                    activity.resources.getString(R.string.onboarding_1_title)
                activity.binding.tvContent.text =
                    activity.resources.getString(R.string.onboarding_1_content)
            }
            1 -> {
                activity.binding.tvTitle.text =
                    activity.resources.getString(R.string.onboarding_2_title)
                activity.binding.tvContent.text =
                    activity.resources.getString(R.string.onboarding_2_content)
                activity.binding.tvNext.text = activity.getString(R.string._next)
            }
            2 -> {
                activity.binding.tvTitle.text =
                    activity.resources.getString(R.string.onboarding_3_title)
                activity.binding.tvContent.text =
                    activity.resources.getString(R.string.onboarding_3_content)
                activity.binding.tvNext.text = activity.getString(R.string.get_started)
            }
        }

        // An offset of 0 means the pager rests exactly on position. The currentPage check makes
        // the dots and ads update run once per page change, though this callback fires many times.
        // Example: settling on 1 from 0 calls updateDots(1), sets currentPage to 1 and loads ads
        // once.
        if (positionOffset == 0f) {
            if (activity.currentPage != position) {
                activity.updateDots(position)
                activity.currentPage = position
                activity.initNativeAds()
            }
        }
    }

    override fun onPageSelected(position: Int) {

    }

}
