/*
 * Robolectric tests of how SplashActivity routes on launch. It picks the language, onboarding or
 * main screen from stored preferences, waits for the splash interstitial when ads are on, retries
 * while offline, and passes the stored update_state into AppUpdateManager. Preferences and
 * singletons survive between tests in one process, so reset clears them and turns the network back
 * on before each test. Each test then advances the main looper by whole seconds to let delays and
 * retries run.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import ads.holder.AdHolder
import ads.splash.MaxInterstitialManager
import ads.status.AdStatus
import ads.unit.BannerAdUnit
import app.loader.AdLoader
import app.update.AppUpdateManager
import com.talvinia.app.App
import com.talvinia.app.firstopen.LanguageFO1Activity
import com.talvinia.app.ui.activity.MainActivity
import com.talvinia.app.ui.firstopen.obd2.OnBoardingFullFragmentActivity
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.xmassanta.livewallpaper.santaclaus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun reset() {
        // Stored language, onboarding and update state would otherwise carry over from one test to
        // the next and change the route taken.
        listOf(App.PREFS_NAME, "remote_config", "in_app_update_prefs").forEach {
            app.getSharedPreferences(it, Context.MODE_PRIVATE).edit().clear().commit()
        }
        // Nulling these objects makes each launch create fresh ones instead of reusing those left
        // by an earlier test.
        AppUpdateManager.instance = null
        AdLoader.getInstance().config.adType = 0
        MaxInterstitialManager.getInstance().interstitialAd = null
        g3.i_2.c().apply { n = null; m = null; o = false; j = false; e = false; g = false }
        setOnline(true)
    }

    @After
    fun restore() {
        AdLoader.getInstance().config.adType = 0
    }

    private fun setOnline(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        // The capability is added only when online, so offline gives the active network
        // capabilities without internet.
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun launch(): ActivityController<SplashActivity> =
        Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()

    /**
     * Advances the main looper clock by whole seconds and runs every task due by then.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun firstOpen_showsSplashInterstitialAfterMinimumDelay_thenLanguageScreen() {
        val activity = launch().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The AdMob splash ad has loaded but waits for the 1 s minimum delay.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // Two seconds is enough to pass the 1 s minimum delay and let the ad show and close.
        idle(2)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LanguageFO1Activity::class.java.name, next.component!!.className)
        // CLEAR_TASK removes the splash from the back stack, so Back from the language screen does
        // not return to it.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // No stored update_state: the force update mode is applied.
        assertEquals("force_update", AppUpdateManager.instance!!.updateMode)
    }

    @Test
    fun languageChosen_onboardingPending_maxInterstitial_opensOnboarding() {
        // A stored language together with unfinished onboarding sends the user to onboarding. The
        // stored update_state replaces the default force update mode.
        App.sharePreference.putString("LANGUAGE", "fr")
        App.sharePreference.putString("update_state", "optional_update")
        AdLoader.getInstance().config.adType = 1
        val activity = launch().get()
        idle(3)
        assertEquals(OnBoardingFullFragmentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNotNull(MaxInterstitialManager.getInstance().interstitialAd)
        assertEquals("optional_update", AppUpdateManager.instance!!.updateMode)
    }

    @Test
    fun onboardingDone_interstitialOff_opensMainScreenAtOnce_withHomeBanner() {
        // A fresh process: no banner size and no banner yet (other test classes set both).
        BannerAdUnit.adaptiveSize = null
        AdHolder.bannerAdUnit.run { ad = null; statusState.value = AdStatus.None; setEnabled(true) }
        App.sharePreference.putString("LANGUAGE", "pt")
        // With onboarding done and inter_splash_high false, the splash goes to the main screen
        // without waiting for an interstitial.
        App.sharePreference.putBoolean("IS_COMPLETE_ONBOARDING", true)
        App.sharePreference.putBoolean("inter_splash_high", false)
        val activity = launch().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("IS_FIRST_OPEN", false))

        // MainActivity is built from the intent the splash sent, so it runs with IS_FIRST_OPEN as
        // the app would.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, main.get().findViewById<TabLayout>(R.id.tabLayout).tabCount)
        assertTrue(main.get().findViewById<FrameLayout>(R.id.frBanner).getChildAt(0) is AdView)
        // Ending the lifecycle releases the banner and the screen before the next test.
        main.pause().stop().destroy()
    }

    @Test
    fun offline_retriesEvery2s_untilNetworkReturns() {
        setOnline(false)
        val activity = launch().get()
        // Five seconds offline covers more than one retry, and no screen starts during that time.
        idle(5)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        setOnline(true)
        // Four seconds after the network returns leaves room for the next retry and the minimum ad
        // delay before the language screen starts.
        idle(4)
        assertEquals(LanguageFO1Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun resumeAfterStop_retriesInterstitial() {
        val controller = launch()
        idle(2)
        assertEquals(LanguageFO1Activity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        // A full stop and restart makes the splash try the interstitial again on resume, so it
        // routes to the language screen a second time.
        controller.pause().stop().restart().start().resume()
        idle(2)
        assertEquals(LanguageFO1Activity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }
}
