package app.theme

import ads.holder.AdHolder
import ads.unit.BannerAdUnit
import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.layouts.DetailSoundBinding
import app.layouts.FragmentLoadDoneThemeBinding
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdSize
import com.talvinia.app.App
import com.talvinia.app.ui.MyLiveWallpaperService
import com.talvinia.app.ui.activity.MainActivity
import com.xmassanta.livewallpaper.santaclaus.R
import fragment.ThemeSuccessFragment
import livedata.ThemeSuccessHolder
import model.TabType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names an Android 16 class that SDK 35 lacks, so the
 * first use of WallpaperManager throws NoClassDefFoundError. This empty shadow takes its place: the
 * framework's code runs against Robolectric's service binders.
 */
@Implements(WallpaperManager::class)
class PlainWallpaperManager

/** Issue 7: browse the home tabs, open an item, unlock a VIP item, apply it as the live wallpaper. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainWallpaperManager::class])
class ThemeJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val remote get() = app.getSharedPreferences("remote_config", Context.MODE_PRIVATE)

    @Before
    fun reset() {
        listOf(App.PREFS_NAME, "remote_config").forEach {
            app.getSharedPreferences(it, Context.MODE_PRIVATE).edit().clear().commit()
        }
        ItemThemeFragment.checkLoad = false
        ItemThemeFragment.interstitialAd = null
        ItemThemeFragment.interHomeShow = 1
        ThemeSuccessHolder.mutableThemeSuccess.value = -1
        setPaid(false)
        // The splash measures the adaptive banner before the main screen opens.
        BannerAdUnit.adaptiveSize = AdSize(320, 50)
    }

    @After
    fun restore() = setPaid(false)

    /** The billing stand-in grants the lifetime product while a test names it; billing is asked again. */
    private fun setPaid(paid: Boolean) {
        BillingClient.testPaidProductId = if (paid) BillingManager.PRODUCT_ID else null
        BillingManager.getInstance().initBilling(app)
        idle()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun launchHome(tab: Int): Pair<MainActivity, ItemThemeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(100)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.binding.tabLayout.getTabAt(tab)!!.select()
        idle(100)
        return activity to home.childFragmentManager.fragments.filterIsInstance<ItemThemeFragment>()
            .single { it.themeType.ordinal == tab }
    }

    private fun RecyclerView.clickAt(position: Int) {
        scrollToPosition(position)
        measure(0, 0); layout(0, 0, 480, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The list as the adapter shows it: B banner row, A ad slot, V item with the VIP crown, s free item. */
    private fun rows(list: ItemThemeFragment): String {
        val recycler = list.binding.recyclerView
        val adapter = recycler.adapter!!
        return (0 until adapter.itemCount).joinToString("") { pos ->
            when (adapter.getItemViewType(pos)) {
                0 -> adapter.createViewHolder(recycler, 0).let { holder ->
                    adapter.bindViewHolder(holder, pos)
                    val crown = holder.itemView.findViewById<android.view.View>(R.id.contentType)!!
                    if (crown.visibility == android.view.View.VISIBLE) "V" else "s"
                }
                1 -> "B"
                else -> "A"
            }
        }
    }

    private fun top(activity: MainActivity) = activity.supportFragmentManager.fragments.last()

    private val videoId get() = App.SharePreferenceAccessor.getInt("video_id", 0)

    /** Runs the main looper until the "applying" dialog closes: its worker thread has asked for the system screen. */
    private fun awaitApplied() {
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val end = System.nanoTime() + 10_000_000_000
        while (dialog.isShowing && System.nanoTime() < end) {
            Thread.yield()
            idle()
        }
        assertFalse(dialog.isShowing)
    }

    private fun awaitWallpaperScreen(activity: Activity): Intent {
        awaitApplied()
        val intent = shadowOf(activity).nextStartedActivityForResult!!.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        @Suppress("DEPRECATION")
        val service = intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        assertEquals(ComponentName(app, MyLiveWallpaperService::class.java), service)
        return intent
    }

    @Test
    fun liveTab_openItem_loadingReadyDetail_apply_thenThemeApplied() {
        val (activity, list) = launchHome(TabType.LIVE.ordinal)
        list.binding.recyclerView.clickAt(0)
        idle(100)
        assertTrue(top(activity) is LoadingThemeFragment)
        idle(3500)
        ((top(activity) as ApplyThemeFragment).binding as FragmentLoadDoneThemeBinding).btnApplyTheme.performClick()
        idle(100)
        ((top(activity) as DetailSoundFragment).binding as DetailSoundBinding).applyButton.performClick()
        // No system live-wallpaper screen is known here: the code's fallback names the service by class name.
        val intent = awaitWallpaperScreen(activity)
        assertEquals(R.raw.live_wallpaper_1, videoId)

        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null)
        idle()
        assertTrue(top(activity) is ThemeSuccessFragment)
    }

    @Test
    fun withoutTheSystemLiveWallpaperScreen_applyOpensTheLiveWallpaperChooser() {
        remote.edit().putString("native_home", "false").commit()
        shadowOf(app).checkActivities(true) // a start that nothing resolves throws, as on a device
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "system.picker"; name = "Chooser" } }
        )
        val (activity, list) = launchHome(TabType.LIVE.ordinal)
        list.binding.recyclerView.clickAt(0)
        idle()
        ((top(activity) as DetailSoundFragment).binding as DetailSoundBinding).applyButton.performClick()
        awaitApplied()
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aTabResumedTwiceThenDroppedByThePager_leavesNoBackStackListenerBehind() {
        val (_, trending) = launchHome(TabType.TRENDING.ordinal)
        val home = trending.parentFragment as HomeFragment
        for (tab in listOf(1, 0, 2)) {
            home.binding.viewPager.setCurrentItem(tab, false)
            idle(100)
        }
        assertFalse(home.childFragmentManager.fragments.contains(trending)) // two pages away
        home.childFragmentManager.beginTransaction().add(Fragment(), "probe").addToBackStack(null).commit()
        idle()
        assertEquals(1, home.childFragmentManager.backStackEntryCount)
    }

    @Test
    fun vipCrownsAdSlotsAndBannerRow_followRemoteConfigAndPurchase() {
        val (activity, list) = launchHome(TabType.TRENDING.ordinal)
        // Default VIP ids 1,2,3,7,9,10,21,22; an ad slot after items 0,3,6,...; no banner row by default.
        assertEquals("VAVVsAssVAsVVAsssAsssAsssAsVVAss", rows(list))

        remote.edit().putString("theme_vip_indexs", "4,x").putString("iap_show_banner", "true").commit()
        activity.showFragment(ItemThemeFragment.Factory.newInstance(TabType.TRENDING))
        idle()
        assertEquals("BsAssVAsssAsssAsssAsssAsssAsssAss", rows(top(activity) as ItemThemeFragment))

        setPaid(true)
        activity.showFragment(ItemThemeFragment.Factory.newInstance(TabType.TRENDING))
        idle()
        assertEquals("sssVssssssssssssssssssss", rows(top(activity) as ItemThemeFragment))
    }

    @Test
    fun homeInterstitial_showsOnTheClicksOfTheRemoteSequence() {
        remote.edit().putString("inter_home_showing", "1,3").commit()
        val (_, list) = launchHome(TabType.TRENDING.ordinal)
        val shown = (1..4).map {
            val ad = ItemThemeFragment.interstitialAd!!
            list.binding.recyclerView.clickAt(2)
            idle()
            ad.fullScreenContentCallback != null
        }
        assertEquals(listOf(true, false, true, false), shown)
    }

    @Test
    fun vipItem_unpaidUserWatchesRewardedAdFirst_paidUserAppliesAtOnce() {
        // With the home native flag off, a tap opens the detail screen directly.
        remote.edit().putString("native_home", "false").commit()
        val (activity, list) = launchHome(TabType.TRENDING.ordinal)
        list.binding.recyclerView.clickAt(0)
        idle()
        val rewardedAd = AdHolder.rewardGroup.adUnits.single().ad!!.rewardedAd!!
        ((top(activity) as DetailSoundFragment).binding as DetailSoundBinding).rewardButton.performClick()
        // Nothing is applied (no "applying" dialog) until the rewarded ad has been dismissed.
        assertNull(ShadowDialog.getLatestDialog())
        assertNotNull(rewardedAd.fullScreenContentCallback)
        awaitWallpaperScreen(activity)
        assertEquals(R.raw.video_trending_1, videoId)

        setPaid(true)
        App.SharePreferenceAccessor.putInt(0, "video_id")
        // A device that has the system live-wallpaper screen: the code's first branch.
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "system.picker"; name = "Picker" } }
        )
        list.binding.recyclerView.clickAt(0)
        idle()
        val detail = (top(activity) as DetailSoundFragment).binding as DetailSoundBinding
        // No crown and no rewarded ad: the second button only previews the item.
        assertNull(detail.rewardButton.compoundDrawables[0])
        detail.rewardButton.performClick()
        assertEquals(DefaultPreviewActivity::class.java.name,
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        detail.applyButton.performClick()
        awaitWallpaperScreen(activity)
        assertEquals(R.raw.video_trending_1, videoId)
    }
}
