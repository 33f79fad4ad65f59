/*
 * Keeps the onboarding screen's label and page dots in step with a ViewPager. On every scroll
 * callback the label reads get_started at position 2 and txt_continue elsewhere, while the
 * activity's currentPage and dots change only once the scroll settles, with offset 0, on a
 * different page.
 */
package app.ads

import androidx.viewpager.widget.ViewPager
import com.talvinia.app.firstopen.OnBoardingActivity
import com.xmassanta.livewallpaper.santaclaus.R

class OnboardingPageListener(private val activity: OnBoardingActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        with(activity) {
            // Update button text based on current page
            if (position == 2) {
                with(binding) { nextText.setText(getString(R.string.get_started)) }
            } else with(binding) { nextText.setText(getString(R.string.txt_continue)) }

            // Update current page when scrolling completes
            if (positionOffset == 0f && currentPage != position) {
                currentPage = position
                updateDots(position)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Not implemented
    }

    override fun onPageSelected(position: Int) {
        // Not implemented
    }
}
