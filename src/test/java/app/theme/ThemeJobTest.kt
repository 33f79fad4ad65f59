package app.theme

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.layouts.DetailSoundBinding
import app.layouts.FragmentLoadDoneThemeBinding
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.talvinia.app.App
import com.talvinia.app.ui.MyLiveWallpaperService
import com.talvinia.app.ui.activity.MainActivity
import com.xmassanta.livewallpaper.santaclaus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemeJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun reset() {
        listOf(App.PREFS_NAME, "remote_config").forEach {
            app.getSharedPreferences(it, Context.MODE_PRIVATE).edit().clear().commit()
        }
        ItemThemeFragment.checkLoad = false
        ItemThemeFragment.interstitialAd = null
        ItemThemeFragment.interHomeShow = 1
        setPaid(false)
    }

    @After
    fun restore() = setPaid(false)

    private fun setPaid(paid: Boolean) {
        BillingClient.testPaidProductId = if (paid) BillingManager.PRODUCT_ID else null
        if (paid) {
            BillingManager.getInstance().initBilling(app)
            idle()
        } else {
            BillingManager::class.java.getDeclaredField("purchased").apply { isAccessible = true }
                .setBoolean(BillingManager.getInstance(), false)
        }
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun launchHome(tab: Int): Pair<MainActivity, ItemThemeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(100)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.binding.tabLayout.getTabAt(tab)!!.select()
        idle(100)
        val list = home.childFragmentManager.fragments.filterIsInstance<ItemThemeFragment>()
            .single { it.themeType.ordinal == tab }
        return activity to list
    }

    private fun RecyclerView.clickAt(position: Int) {
        scrollToPosition(position)
        measure(0, 0); layout(0, 0, 480, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun liveTab_openItem_apply_storesVideoAndAsksSystemForOurService() {
        val (activity, list) = launchHome(1)
        list.binding.recyclerView.clickAt(0)
        idle(100)
        assertTrue(activity.supportFragmentManager.fragments.last() is LoadingThemeFragment)
        idle(3500)
        val ready = activity.supportFragmentManager.fragments.last() as ApplyThemeFragment
        (ready.binding as FragmentLoadDoneThemeBinding).btnApplyTheme.performClick()
        idle(100)
        val detail = activity.supportFragmentManager.fragments.last() as DetailSoundFragment
        (detail.binding as DetailSoundBinding).applyButton.performClick()
        var started = shadowOf(activity).peekNextStartedActivityForResult()
        val end = System.nanoTime() + 5_000_000_000
        while (started == null && System.nanoTime() < end) {
            Thread.yield(); idle(10)
            started = shadowOf(activity).peekNextStartedActivityForResult()
        }
        assertEquals(R.raw.live_wallpaper_1, App.SharePreferenceAccessor.getInt("video_id", 0))
        val intent = started!!.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        @Suppress("DEPRECATION")
        val component = intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        assertEquals(MyLiveWallpaperService::class.java.name, component!!.className)
        assertEquals(app.packageName, component.packageName)
    }
}
