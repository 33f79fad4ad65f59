/*
 * Walks the first open from the launcher through splash, language selection, onboarding and the
 * notification permission screen to MainActivity, and also checks each screen's routing alone.
 * Screens are built one at a time: a test takes the intent one screen started through next and
 * hands it to the following screen's controller. Splash tests go through startFromLauncher, which
 * installs the startup provider, starts the splash and steps the main looper while the ad groups
 * load on another thread. freshInstall clears every preference file and destroys the interstitial
 * units, so stored flags and ad states start empty.
 */
package com.talvinia.app.firstopen

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import ads.holder.AdHolder
import ads.status.AdStatus
import com.talvinia.app.App
import com.talvinia.app.ui.activity.MainActivity
import com.talvinia.app.ui.firstopen.obd2.OnBoardingFullFragmentActivity
import com.xmassanta.livewallpaper.santaclaus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** The first open from the launcher: splash, language, onboarding, permission, main. */
@RunWith(RobolectricTestRunner::class)
class FirstOpenFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Captured once, so restoreLocale can undo the locale change the Done button makes.
     */
    private val locale = Locale.getDefault()

    @Before
    fun freshInstall() {
        // Clearing these six files makes each test start as a fresh install, with no language, no
        // finished onboarding and no remote flags stored.
        for (name in listOf(App.PREFS_NAME, "remote_config", "panda_pref", "setting.pref", "setting_admod.pref", "apero_ad_pref")) {
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
        }
        // Destroys loaded interstitials, so each test's AdStatus checks see only its own splash's
        // work.
        AdHolder.interstitialGroup.adUnits.forEach { it.destroy() }
    }

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun launcherFlow_freshInstallToMain_thenNextStartSkipsOnboarding() {
        // Granted up front, so the permission screen is not part of this route.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(LanguageFO1Activity::class.java.name, startFromLauncher().component?.className)
        // Shown means the splash displayed its interstitial before routing on.
        assertEquals(AdStatus.Shown, AdHolder.interstitialGroup.adUnits[0].getStatus()) // its ad came first

        val first = Robolectric.buildActivity(LanguageFO1Activity::class.java).setup().get()
        // Any row will do here; the tap only has to open the second language screen.
        tapRow(first.binding.rvLanguage, 2)
        val second = Robolectric.buildActivity(LanguageFO2Activity::class.java, next(first)).setup().get()
        second.binding.btnDone.performClick()
        val onboardingIntent = next(second)
        assertEquals(OnBoardingFullFragmentActivity::class.java.name, onboardingIntent.component?.className)

        val onboarding = Robolectric.buildActivity(OnBoardingFullFragmentActivity::class.java, onboardingIntent).setup().get()
        idle(Duration.ofSeconds(1))
        val pager: ViewPager2 = onboarding.binding.viewPager
        // itemCount - 1 steps reach the last page. A page with no tvNext button is moved past by
        // setting currentItem directly.
        repeat(pager.adapter!!.itemCount - 1) {
            pageButton(onboarding)?.performClick() ?: run { pager.currentItem += 1 } // the ad page is swiped
            idle(Duration.ofSeconds(1))
        }
        // The last page's button leaves onboarding for MainActivity with IS_FIRST_OPEN set to
        // true.
        pageButton(onboarding)!!.performClick()
        val main = next(onboarding)
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(main.getBooleanExtra("IS_FIRST_OPEN", false))

        // The next start goes straight to the main screen.
        assertEquals(MainActivity::class.java.name, startFromLauncher().component?.className)
    }

    @Test
    fun splashInterstitialFloors_followTheirRemoteFlags_bothOffStillRoutesOn() {
        val remote = app.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
        val (high, normal) = AdHolder.interstitialGroup.adUnits
        // Both floors are off, one as "false" and one as "0"; the splash still routes to the
        // language screen and neither unit moves from None.
        remote.edit().putString("inter_splash_high", "false").putString("inter_splash", "0").commit()
        assertEquals(LanguageFO1Activity::class.java.name, startFromLauncher().component?.className)
        assertEquals(listOf(AdStatus.None, AdStatus.None), listOf(high.getStatus(), normal.getStatus()))

        // With inter_splash removed, its default applies: the second, normal unit shows while the
        // high one stays None.
        remote.edit().remove("inter_splash").commit() // unset: on by default
        assertEquals(LanguageFO1Activity::class.java.name, startFromLauncher().component?.className)
        assertEquals(listOf(AdStatus.None, AdStatus.Shown), listOf(high.getStatus(), normal.getStatus()))
    }

    @Test
    fun splashLeftBeforeItsAdIsDue_routesOnWithoutIt_andClosesItsLoadingDialog() {
        // The process lifecycle is a LifecycleRegistry, so its state can be set directly; the
        // finally block restores it so later tests run in the foreground.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        var before: Lifecycle.State? = null
        try {
            // The user leaves the app during the splash's wait: its screen stops and the process is
            // no longer resumed when the interstitial is due.
            val next = startFromLauncher { splash ->
                before = process.currentState
                // Stopping the splash and dropping the process to CREATED makes the app look
                // backgrounded when the ad comes due.
                splash.pause().stop()
                process.currentState = Lifecycle.State.CREATED
            }
            assertEquals(LanguageFO1Activity::class.java.name, next.component?.className)
        } finally {
            before?.let { process.currentState = it }
        }
        // The ad loaded but was never shown, and no loading dialog is left held by AdHolder.
        assertEquals(AdStatus.Ready, AdHolder.interstitialGroup.adUnits[0].getStatus())
        assertNull(AdHolder.loadingDialog)
    }

    @Test
    fun splashRoutes_byLanguageOnboardingAndPermission() {
        // Builds a splash without setup and calls navigateToNextAfterAdsDismiss directly, so only
        // the routing decision runs, with no ad loading.
        fun route(): Intent {
            val splash = Robolectric.buildActivity(SplashInter2FloorActivity::class.java).get()
            splash.navigateToNextAfterAdsDismiss()
            return next(splash)
        }
        // Each stored flag moves the route one step on: no LANGUAGE leads to language selection,
        // LANGUAGE leads to onboarding, IS_COMPLETE_ONBOARDING leads to permission, and a granted
        // permission leads to MainActivity with IS_FIRST_OPEN false.
        assertEquals(LanguageFO1Activity::class.java.name, route().component?.className)
        App.instance.putString("LANGUAGE", "de")
        assertEquals(OnBoardingFullFragmentActivity::class.java.name, route().component?.className)
        App.instance.putBoolean("IS_COMPLETE_ONBOARDING", true)
        assertEquals(PermissionActivity::class.java.name, route().component?.className)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = route()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertFalse(main.getBooleanExtra("IS_FIRST_OPEN", true))
        // Routing to MainActivity this way also stores completeSplash as true.
        assertTrue(App.instance.getBoolean(false, "completeSplash"))

        // Without consent to ads the splash requests none and routes on at once.
        App.instance.putBoolean("IS_ALLOW_UMP", false)
        // With IS_ALLOW_UMP false, loadAds starts MainActivity at once, without a single looper
        // step.
        val splash = Robolectric.buildActivity(SplashInter2FloorActivity::class.java).get()
        splash.loadAds()
        assertEquals(MainActivity::class.java.name, next(splash).component?.className)
    }

    @Test
    @Config(qualifiers = "fr")
    fun languageScreens_deviceLanguageFirst_tapOpensSecondSelected_doneSavesAndOpensOnboarding() {
        val first = Robolectric.buildActivity(LanguageFO1Activity::class.java).setup().get()
        // fr, from the test's qualifiers, comes first, followed by the fixed list in its own
        // order.
        assertEquals(listOf("fr", "en", "es", "pt", "in", "de"), first.languages.map { it.locale })
        // Row 3 is pt; the tap opens the second screen and finishes the first one.
        tapRow(first.binding.rvLanguage, 3)
        val intent = next(first)
        assertEquals(LanguageFO2Activity::class.java.name, intent.component?.className)
        assertTrue(first.isFinishing)

        val second = Robolectric.buildActivity(LanguageFO2Activity::class.java, intent).setup().get()
        // The second screen starts with the tapped row, index 3, selected and its check icon
        // visible.
        assertEquals(listOf(false, false, false, true, false, false), second.languageAdapter.getItems().map { it.selected })
        assertEquals(View.VISIBLE, rowCheck(second.binding.rvLanguage, 3).visibility)
        // Row 5 is de; the tap moves the single selection there and starts nothing.
        tapRow(second.binding.rvLanguage, 5)
        assertEquals(listOf(false, false, false, false, false, true), second.languageAdapter.getItems().map { it.selected })
        assertNull(shadowOf(second).nextStartedActivity)

        second.binding.btnDone.performClick()
        // Done stores de as LANGUAGE, sets the default locale and opens onboarding with
        // FLAG_ACTIVITY_CLEAR_TASK.
        assertEquals("de", App.instance.getString("LANGUAGE", null))
        assertEquals("de", Locale.getDefault().language)
        val onboarding = next(second)
        assertEquals(OnBoardingFullFragmentActivity::class.java.name, onboarding.component?.className)
        assertTrue(onboarding.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun permission_grantedLocksSwitch_threeRefusalsOpenMain() {
        val screen = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        // Each round taps the toggle, refuses in the system dialog and checks the toast; only the
        // third refusal, i == 2, opens MainActivity and finishes the screen.
        repeat(3) { i ->
            screen.binding.toggle.performClick()
            val dialog = next(screen) // the system's permission dialog, refused
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), dialog.getStringArrayExtra(NAMES)?.toList())
            // The result is built the way the system's permission request returns it, with the
            // names and results arrays as extras.
            shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, Intent().putExtra(NAMES, dialog.getStringArrayExtra(NAMES))
                .putExtra(RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED)))
            assertFalse(screen.binding.toggle.isChecked)
            assertEquals("Notification permission is denied", ShadowToast.getTextOfLatestToast())
            val main = shadowOf(screen).nextStartedActivity
            if (i < 2) assertNull(main) else {
                assertEquals(MainActivity::class.java.name, main.component?.className)
                assertTrue(main.getBooleanExtra("IS_FIRST_OPEN", false))
                assertTrue(screen.isFinishing)
            }
        }

        // With the permission already granted, the switch starts checked and disabled, and a tap
        // on the title goes to MainActivity.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val granted = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        assertTrue(granted.binding.toggle.isChecked)
        assertFalse(granted.binding.toggle.isEnabled)
        granted.binding.title.performClick()
        assertEquals(MainActivity::class.java.name, next(granted).component?.className)
    }

    private companion object {
        /**
         * Extra keys of the system permission request intent; next(screen) returns that intent,
         * and the test answers it through receiveResult.
         */
        const val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }

    /** Starts the launcher's activity and runs the looper until it opens the next screen. */
    private fun startFromLauncher(onStarted: (ActivityController<SplashInter2FloorActivity>) -> Unit = {}): Intent {
        // The manifest's launcher activity must be the splash.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashInter2FloorActivity::class.java.name, launch.component?.className)
        // Android starts the manifest's providers before the app; Robolectric does not. This one
        // starts ProcessLifecycleOwner, whose foreground state the splash checks before its ad. It
        // binds to the first Application only, and the splash resumed next keeps it foreground.
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // onStarted runs on the controller after setup and before any looper step, so a test can
        // change state during the splash's wait.
        val splash = Robolectric.buildActivity(SplashInter2FloorActivity::class.java, launch).setup().also(onStarted).get()
        // The ad groups load on Dispatchers.Default and post back to the main looper: between
        // steps of the looper clock, give that thread a moment (bounded) to post.
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 120 rounds of 250 ms of looper time, 30 seconds of clock in all. Each round first
        // waits up to 20 ms of real time for the background thread to post, and the loop returns
        // as soon as the splash has started a screen.
        repeat(120) {
            shadowOf(splash).peekNextStartedActivity()?.let { return next(splash) }
            val until = System.nanoTime() + 20_000_000
            while (looper.isIdle && System.nanoTime() < until) Thread.yield()
            looper.idleFor(Duration.ofMillis(250))
        }
        throw AssertionError("the splash did not route on")
    }

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * Takes the started intent off the queue, so each call sees the next one; it fails if the
     * activity started nothing.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity!!

    private fun row(list: RecyclerView, position: Int): View {
        // Measured and laid out at 480 by 1600 so the RecyclerView binds holders; without a
        // layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tapRow(list: RecyclerView, position: Int) = row(list, position).performClick()

    private fun rowCheck(list: RecyclerView, position: Int): View = row(list, position).findViewById(R.id.imgChooseLanguage)

    /**
     * Looks up the current page by "f" plus the current item, the tag ViewPager2's
     * FragmentStateAdapter gives a page when item ids equal positions; returns null on a page
     * without tvNext.
     */
    private fun pageButton(onboarding: OnBoardingFullFragmentActivity): View? =
        onboarding.supportFragmentManager.findFragmentByTag("f${onboarding.binding.viewPager.currentItem}")
            ?.view?.findViewById(R.id.tvNext)
}
