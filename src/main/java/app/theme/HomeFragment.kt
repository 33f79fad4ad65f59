/*
 * Shows the home screen: a banner ad above a three-tab ViewPager of sound pages, plus a privacy
 * popup menu. The banner is loaded once in setupView. It is reloaded through refreshBannerState
 * when a page is selected, when the fragment resumes, or when a BackStackChangedEvent arrives on
 * the EventBus. An AdsDisabledEvent hides the banner container instead. loadingState is shared
 * with showBannerAd, and each reload first resets it to false.
 */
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
import events.EventBus
import app.extensions.hide
import android.widget.PopupMenu
import kotlinx.coroutines.flow.MutableStateFlow
import ui.fragment.BaseFragment
import events.AdsDisabledEvent
import events.BackStackChangedEvent

class HomeFragment : BaseFragment<HomeBinding>() {

    private val loadingState = MutableStateFlow(false)

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            refreshBannerState()
        }
        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeBinding {
        return HomeBinding.inflate(inflater, container, false)
    }

    override fun setupView() {
        // Back on the home screen goes to MainActivity's exit dialog, not to this fragment.
        callback.isEnabled = false
        /** Start show banner ads */
        val unit = AdHolder.bannerAdUnit
        unit.loadBanner(requireActivity())
        showBannerAd(
            requireActivity(),
            unit,
            binding.frBanner,
            loadingState
        )
        /**  end show banner ads */
        val adapter = SoundPagerAdapter(childFragmentManager)
        binding.viewPager.run {
            // Keeps one page on each side of the current page alive, so swiping between
            // neighbouring tabs does not recreate their fragments.
            offscreenPageLimit = 1
            this.adapter = adapter
        }

        binding.tabLayout.run {
            setupWithViewPager(binding.viewPager)
            // setupWithViewPager has just built one tab per adapter page, so the titles set here
            // replace the adapter's: position 0 gets trending, 1 gets live_wallpaper and 2 gets
            // wallpaper. getTabAt returns null for any position without a tab, and ?.run skips it.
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
        binding.menu.setOnClickListener { PopupMenu(requireContext(), it).apply { inflate(R.menu.menu_privacy); setOnMenuItemClickListener(PrivacyMenuListener(this@HomeFragment)) }.show() }

        // Both event types arrive on one subscription of type Any and are told apart by is checks;
        // the subscription is added to disposables.
        disposables.add(EventBus.subscribe<Any> { event ->
            if (event is BackStackChangedEvent) {
                refreshBannerState()
            }

            if (event is AdsDisabledEvent) {
                binding.frBanner.hide()
            }
        })
    }

    private fun refreshBannerState() {
        loadingState.value = false
        val unit = AdHolder.bannerAdUnit
        unit.loadBanner(requireActivity())
    }


    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.removeOnPageChangeListener(pageChangeListener)

    }

    override fun onResume() {
        super.onResume()
        refreshBannerState()
    }
}
