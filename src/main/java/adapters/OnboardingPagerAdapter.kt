package adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ui.fragment.BaseFragment

/**
 * Pages of the older onboarding screens, one fragment per page, for a ViewPager.
 */
class OnboardingPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<BaseFragment<*>>,
    private val context: Context
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
