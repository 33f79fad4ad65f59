/*
 * Robolectric tests cover the full-screen onboarding pager. The first test walks it with the next
 * button: one press moves one page, and on the last page get started saves the completion flag,
 * starts PermissionActivity with FLAG_ACTIVITY_CLEAR_TASK and finishes. The second test shows that
 * the full-screen ad page is included only when the device is online and
 * native_onboarding_full_screen allows it, and that an adapter keeps its page count once built.
 */
package com.talvinia.app.ui.firstopen.obd2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.talvinia.app.App
import com.talvinia.app.firstopen.PermissionActivity
import com.xmassanta.livewallpaper.santaclaus.R
import onboarding.FullScreenAdFragment
import onboarding.OnboardingFragment
import onboarding.OnboardingPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnBoardingFullFragmentActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun freshInstall() {
        // Both preference files are cleared before each test, so the completion flag and any
        // remote value start unset.
        for (name in listOf(App.PREFS_NAME, "remote_config")) {
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
        }
    }

    @Test
    fun next_movesOn_getStartedMarksCompleteAndAsksForNotifications() {
        val screen = Robolectric.buildActivity(OnBoardingFullFragmentActivity::class.java).setup().get()
        val pager = screen.binding.viewPager
        // Idling lets the pager attach its first page fragment, which button looks up.
        idle()
        button(screen).performClick()
        idle()
        assertEquals(1, pager.currentItem)

        // This jumps to the last page without smooth scrolling, and the idle then attaches that
        // page's fragment.
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        idle()
        assertEquals(app.getString(R.string.get_started), button(screen).text.toString())
        assertFalse(App.instance.getBoolean(false, "IS_COMPLETE_ONBOARDING"))
        button(screen).performClick()
        assertTrue(App.instance.getBoolean(false, "IS_COMPLETE_ONBOARDING"))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, next.component?.className)
        // The bitwise and is non-zero only when the clear-task flag is set on the intent.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun adPage_onlyOnlineAndWhenItsRemoteFlagAllows_countHoldsWhileOnboarding() {
        setInternet(true)
        val screen = Robolectric.buildActivity(OnBoardingFullFragmentActivity::class.java).setup().get()
        val adapter = screen.binding.viewPager.adapter as OnboardingPagerAdapter
        assertEquals(4, adapter.itemCount) // no value fetched: the flag's default allows it
        // With four pages, the ad sits at index 2 and an onboarding page follows at 3.
        assertTrue(adapter.createFragment(2) is FullScreenAdFragment)
        assertTrue(adapter.createFragment(3) is OnboardingFragment)
        setInternet(false) // lost mid-flow: the pager keeps its pages
        assertEquals(4, adapter.itemCount)
        // A new adapter built while offline has 3 pages, so the count is fixed when an adapter is
        // built.
        assertEquals(3, OnboardingPagerAdapter(screen, screen.pageListener).itemCount)
        setInternet(true)
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
            .putString("native_onboarding_full_screen", "false").commit()
        // The device is online again, but the remote flag now reads false, so the ad page is left
        // out.
        assertEquals(3, OnboardingPagerAdapter(screen, screen.pageListener).itemCount)
    }

    private fun setInternet(on: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Off means capabilities without INTERNET on the same active network; the network itself
        // is not removed.
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun button(screen: OnBoardingFullFragmentActivity): TextView =
        screen.supportFragmentManager.findFragmentByTag("f${screen.binding.viewPager.currentItem}")!!
            .requireView().findViewById(R.id.tvNext)
}
