package app.theme

import ads.banner.showBannerAd
import ads.holder.AdHolder
import ads.unit.BannerAdUnit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.layouts.HomeBinding
import app.sound.adapter.SoundPagerAdapter
import com.xmassanta.livewallpaper.santaclaus.R
import i.EventSource
import ke.AdViewHelper
import l3.HomeClickListener
import pi.StateFlowFactory
import ui.fragment.BaseFragment
import ze.AdsDisabledEvent
import ze.BackStackChangedEvent

class HomeFragment : BaseFragment<HomeBinding>() {

    /**
     * Starts false and is cleared to false again before every banner reload in refreshBannerState.
     */
    private val loadingState = StateFlowFactory.create(false)

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // Every page change requests a fresh banner for the newly shown tab.
        override fun onPageSelected(position: Int) {
            refreshBannerState()
        }
        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeBinding {
        return HomeBinding.inflate(inflater, container, false)
    }

    override fun setupView() {
        /** Start show banner ads */
        val unit = AdHolder.bannerAdUnit
        BannerAdUnit.loadBanner(unit, requireActivity())
        showBannerAd(
            this,
            requireActivity(),
            unit,
            binding.frBanner,
            loadingState
        )
        /**  end show banner ads */
        val adapter = SoundPagerAdapter(childFragmentManager)
        binding.viewPager.run {
            // Keeps one page on each side of the current one alive, so with three tabs the middle
            // tab holds both neighbours.
            offscreenPageLimit = 1
            this.adapter = adapter
        }

        binding.tabLayout.run {
            setupWithViewPager(binding.viewPager)
            // Titles are matched to tabs by index after setupWithViewPager creates them; getTabAt
            // returns null past the last tab, so extra titles are skipped.
            intArrayOf(
                R.string.trending,
                R.string.live_wallpaper,
                R.string.wallpaper,
            ).forEachIndexed { pos, resId ->
                getTabAt(pos)?.run {
                    val title = getString(resId)
                    text = title
                }
            }
        }

        binding.viewPager.addOnPageChangeListener(
            pageChangeListener
        )
        binding.menu.setOnClickListener(HomeClickListener(this, 4))

        disposables.add(EventSource.subscribe { event ->
            if (event is BackStackChangedEvent) {
                refreshBannerState()
            }

            if (event is AdsDisabledEvent) {
                AdViewHelper.hide(binding.frBanner)
            }
        })
    }

    private fun refreshBannerState() {
        // Reset before reloading so the reload starts from a not-loading state.
        loadingState.value = false
        val unit = AdHolder.bannerAdUnit
        BannerAdUnit.loadBanner(unit, requireActivity())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so page changes no longer trigger refreshBannerState.
        binding.viewPager.removeOnPageChangeListener(pageChangeListener)

    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the banner, including returning from another screen.
        refreshBannerState()
    }
}
