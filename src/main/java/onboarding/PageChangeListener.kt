package onboarding

import androidx.viewpager.widget.ViewPager
import com.talvinia.app.firstopen.obd2.OnBoardingActivity2
import com.xmassanta.livewallpaper.santaclaus.R

/**
 * Keeps OnBoardingActivity2's current page and its Next text (Get started on the last page) in step
 * with the pager.
 */
class PageChangeListener(private val activity: OnBoardingActivity2) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        activity.currentPage = position
        activity.binding.titleText.setText(if (position == 2) R.string.get_started else R.string.txt_continue)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
