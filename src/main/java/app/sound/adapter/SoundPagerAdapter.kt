/*
 * Supplies a pager with three fixed fragments (trending, live, wallpaper), created once when the
 * adapter is built; only the current page is resumed.
 */
package app.sound.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import model.TabType
import app.theme.ItemThemeFragment

class SoundPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val tabs: List<ItemThemeFragment> = listOf(
        ItemThemeFragment.Factory.newInstance(TabType.TRENDING),
        ItemThemeFragment.Factory.newInstance(TabType.LIVE),
        ItemThemeFragment.Factory.newInstance(TabType.WALLPAPER)
    )

    override fun getCount(): Int = tabs.size

    /**
     * Returns the same prebuilt fragment instance for a position every time.
     */
    override fun getItem(position: Int): Fragment = tabs[position]

    /**
     * No page titles are supplied.
     */
    override fun getPageTitle(position: Int): CharSequence? = null
}
