/*
 * Robolectric tests of the AppLovin splash interstitial flow: the minimum-delay and timeout
 * runnables, the splash load and show listeners, interstitial and native-ad callbacks, SDK start,
 * and the billing-ready step. Every callback under test reports into recorder, which appends one
 * string per call to events. Assertions therefore check both which callbacks fired and in what
 * order. Work posted to the main looper runs only when idle advances it, so each step a test
 * checks happens at a time it chooses. Preferences are cleared before each test and the shared ad
 * type is reset after it.
 */
package ads.splash

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import ads.loader.MaxInterstitialHelper
import ads.model.*
import app.ads.SplashActivity
import app.loader.AdLoader
import callbacks.*
import com.ads.control.applovin.AppOpenMax
import com.applovin.impl.mediation.StandInMaxAd
import com.applovin.mediation.*
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.talvinia.app.App
import com.talvinia.app.firstopen.*
import java.time.Duration
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class MaxSplashTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val events = mutableListOf<String>()
    private var loaded: AdWrapper? = null
    /**
     * Turns every AdEventCallback call into one entry in events. Failure entries keep the error
     * message, so a first failure can be told apart from a repeated one. loaded holds the last
     * wrapper reported as loaded.
     */
    private val recorder = object : AdEventCallback() {
        override fun onNextAction() { events += "next" }
        override fun onAdShown() { events += "shown" }
        override fun onAdClosed() { events += "closed" }
        override fun onAdClicked() { events += "clicked" }
        override fun onAdLoaded(wrapper: AdWrapper?) { events += "loaded"; loaded = wrapper }
        override fun onAdFailedToLoad(error: AdErrorResult?) { events += "loadFailed ${error?.message()}" }
        override fun onAdFailedToShow(error: AdErrorResult?) { events += "showFailed ${error?.message()}" }
    }
    /**
     * Splash paths report through this wrapper, so their events land in the same list as direct
     * callbacks.
     */
    private val splashCallback = SplashAdCallback(recorder)
    /**
     * A fresh manager for each test, separate from the MaxInterstitialManager.getInstance() that
     * SplashActivity uses in the first test.
     */
    private val manager = MaxInterstitialManager()

    @Before
    fun reset() {
        // Clearing apero_ad_pref makes the impression-time check in the splash listener test prove
        // that the key was written during that test.
        listOf(App.PREFS_NAME, "apero_ad_pref").forEach { app.getSharedPreferences(it, 0).edit().clear().commit() }
        AppOpenMax.getInstance().i = false
    }

    @After
    fun restore() {
        // adType lives on a shared singleton config, so a test that sets it to 1 would otherwise
        // switch later tests to the MAX path.
        AdLoader.getInstance().config.adType = 0
    }

    /**
     * Advances the main looper clock by ms and runs every task due by then; with 0 it runs only
     * tasks that are already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).joinToString("\n") { it.msg }
    /**
     * nextStartedActivity removes the intent it returns, so a later call gives null unless another
     * screen was started in between.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className
    private fun unstarted() = Robolectric.buildActivity(SplashInter2FloorActivity::class.java).get()

    /** The first-open splash with consent and ads off: routes on at once, stays resumed. */
    private fun quietSplash() = Robolectric.buildActivity(SplashInter2FloorActivity::class.java).also {
        // These flags are set inside also, before setup, so onCreate already sees consent turned
        // off.
        App.instance.putBoolean("enable_ump", false)
        App.instance.putBoolean("IS_ALLOW_UMP", false)
    }.setup()

    @Test
    fun splashInterstitialWaitsForTheMinimumDelay_logsRevenue_cancelsTheTimeout() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so the splash's network check passes
        // and it loads ads.
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        AdLoader.getInstance().config.adType = 1
        // Taken before launch, so that the idle below stops 999 ms after opening, one ms short of
        // the 1 s minimum delay.
        val opened = SystemClock.uptimeMillis()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val m = MaxInterstitialManager.getInstance()
        assertTrue(m.interstitialAd.isReady && m.loadingSplash)
        idle(opened + 999 - SystemClock.uptimeMillis())
        assertNull(next(splash))
        // This idle moves past the minimum delay, so the ready interstitial shows and closes and
        // the language screen starts.
        idle(1000)
        assertEquals(LanguageFO1Activity::class.java.name, next(splash))
        assertTrue(logs("AppLog").contains("XXXXXXXXXXXXXXXX AppLovin type=2"))
        assertFalse(AppOpenMax.getInstance().i)
        // Twenty seconds later the timeout flag is still false and no second screen has started,
        // which shows that closing the ad cancelled the timeout.
        idle(20_000)
        assertFalse(m.timeoutElapsed)
        assertNull(next(splash))
    }

    @Test
    fun lateLoadShowsAtOnce_timeoutMovesOnAndBlocksLateAds_loadFailureReportsOnce() {
        val splash = unstarted()
        manager.interstitialAd = MaxInterstitialAd("late", splash)
        // Running the delay runnable before any ad has loaded only sets delayElapsed and reports
        // nothing. The load that follows then shows the ad at once, giving shown and then closed.
        SplashDelayRunnable(manager, splash, splashCallback).run()
        assertTrue(manager.delayElapsed && events.isEmpty())
        manager.interstitialAd.setListener(SplashLoadListener(manager, splash, splashCallback))
        manager.interstitialAd.loadAd()
        idle()
        assertEquals(listOf("shown", "closed"), events)
        events.clear()
        // The timeout runs while the splash ad is still loading: it clears loadingSplash, sets
        // timeoutElapsed and moves on with next. The ad that loads afterwards adds no event.
        val slow = MaxInterstitialManager().apply { loadingSplash = true; delayElapsed = true }
        slow.interstitialAd = MaxInterstitialAd("slow", splash)
        SplashTimeoutRunnable(slow, splash, splashCallback).run()
        assertTrue(slow.timeoutElapsed && !slow.loadingSplash)
        slow.interstitialAd.setListener(SplashLoadListener(slow, splash, splashCallback))
        slow.interstitialAd.loadAd()
        idle()
        assertEquals(listOf("next"), events)
        events.clear()
        // A 20 s timeout is posted, and then the load fails twice. Only the first failure is
        // reported, and after 20 s the timeout flag is still false, so the failure removed the
        // pending timeout.
        val failing = MaxInterstitialManager().apply { loadingSplash = true; timeoutHandler = Handler(Looper.getMainLooper()) }
        failing.timeoutRunnable = SplashTimeoutRunnable(failing, splash, splashCallback)
        failing.timeoutHandler.postDelayed(failing.timeoutRunnable, 20_000)
        val listener = SplashLoadListener(failing, splash, splashCallback)
        listener.onAdLoadFailed("f", MaxError { "no fill" })
        listener.onAdLoadFailed("f", MaxError { "again" })
        idle(20_000)
        assertEquals(listOf("loadFailed no fill"), events)
        assertFalse(failing.timeoutElapsed)
    }

    @Test
    fun showSplashAd_notReadyTellsTheCallback_destroyedScreenShowsNothing() {
        val controller = quietSplash()
        manager.interstitialAd = MaxInterstitialAd("splash", controller.get())
        manager.loadingSplash = true
        // With loadingSplash set and no ad loaded, the first call reports next and clears
        // loadingSplash. The second call, with a null callback, adds nothing.
        manager.showSplashAd(controller.get(), splashCallback)
        manager.showSplashAd(controller.get(), null)
        idle()
        assertEquals(listOf("next"), events)
        assertFalse(manager.loadingSplash)
        manager.interstitialAd.loadAd()
        idle()
        // Once the ad is ready, showing it on a destroyed activity does nothing: the ad stays
        // ready and no event is added.
        manager.showSplashAd(controller.pause().stop().destroy().get(), splashCallback)
        idle()
        assertTrue(manager.interstitialAd.isReady)
        assertEquals(listOf("next"), events)
    }

    @Test
    fun interstitialsReportToTheirCallbackAndLogRevenueAndClicks() {
        // The returned ad is the one inside the wrapper passed to onAdLoaded, and that wrapper's
        // state is AD_LOADED.
        val ad = manager.getInterstitialAds(app, "inter", recorder)
        idle()
        assertSame(ad, loaded!!.maxInterstitial)
        assertEquals(AdWrapper.State.AD_LOADED, loaded!!.state)
        // The first show gives shown and then closed. The second show of the same ad reports
        // showFailed with some message, which is checked only by pattern.
        repeat(2) { ad.showAd(); idle() }
        AdCallbackListener(manager, recorder, ad, app).onAdClicked(StandInMaxAd("inter", 0.0))
        // A listener with a null callback receives onAdLoaded without throwing and adds no event
        // of its own.
        AdCallbackListener(manager, null, ad, app).onAdLoaded(StandInMaxAd("inter", 0.0))
        assertEquals(listOf("loaded", "shown", "closed"), events.take(3))
        assertTrue(events[3].matches(Regex("showFailed .+")))
        assertEquals("clicked", events[4])
        assertTrue(logs("AppLog").contains("inter AppLovin type=2"))
        assertTrue(logs("AdEventLogger").contains("inter"))
        // createInterstitial takes no callback; its load is seen only through the AppLovin log
        // line.
        manager.createInterstitial(app, "plain")
        idle()
        assertTrue(logs("AppLovin").contains("onAdLoaded: getInterstitialAds"))
    }

    @Test
    fun nativeAdsAndSdkStartReportToTheirCallback() {
        var view: MaxNativeAdView? = null
        val callback = object : NativeAdLoader.Callback() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView, maxad: MaxAd) { events += "native ${maxad.adUnitId}"; view = nativeAdView }
            override fun onHidden() { events += "hidden" }
            override fun onClick() { events += "clicked" }
            override fun onDisplayFailed(maxError: MaxError?) { events += "showFailed ${maxError?.message}" }
            override fun onLoadFailed(em: MaxError?) { events += "loadFailed ${em?.message}" }
        }
        manager.loadNativeAd(app, "nat", callback)
        idle()
        // Clicking the loaded native view reaches the callback's onClick.
        view!!.performClick()
        NativeAdListener(manager, callback).onNativeAdLoadFailed("nat", MaxError { "no fill" })
        assertTrue(logs("AdEventLogger").contains("nat"))
        // init reports SDK start through a posted task: there are still three events before idle
        // and four after it.
        manager.init(app, object : AdCallback() { override fun onClick() { events += "sdk ready" } })
        assertEquals(3, events.size)
        idle()
        assertEquals(listOf("native nat", "clicked", "loadFailed no fill", "sdk ready"), events)
    }

    @Test
    fun splashAdListenerMovesOnOnlyWhenResumed_closesTheDialog_andLogsRevenue() {
        val controller = quietSplash()
        val splash = controller.get()
        val ad = MaxInterstitialAd("splash-inter", splash).apply { loadAd() }
        idle()
        val maxAd = StandInMaxAd("splash-inter", 0.0)
        // The helper wraps recorder with no second callback, so the listener's next and click
        // reports reach the same events list.
        val listener = SplashAdListener(manager, splash, MaxInterstitialHelper(recorder, null), ad)
        ad.setRevenueListener(ListenerAdapter(splash, 0))
        ad.setListener(listener)
        // A dialog is shown before each show, so each show can prove that the listener dismisses
        // it when the ad closes.
        manager.loadingDialog = Dialog(splash).apply { show() }
        ad.showAd()
        idle()
        assertFalse(manager.loadingDialog.isShowing || AppOpenMax.getInstance().i)
        // The listener records the interstitial impression time in apero_ad_pref, which was
        // cleared before the test.
        assertTrue(splash.getSharedPreferences("apero_ad_pref", 0).contains("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME"))
        assertTrue(logs("AppLog").contains("splash-inter AppLovin type=2"))
        listener.onAdClicked(maxAd)
        manager.loadingDialog = Dialog(splash).apply { show() }
        ad.showAd()
        idle()
        assertFalse(manager.loadingDialog.isShowing)
        // After pause, onAdHidden neither closes the dialog nor reports next. The events therefore
        // end with the next, clicked and next from the two shows made while the screen was
        // resumed.
        controller.pause()
        manager.loadingDialog = Dialog(splash).apply { show() }
        listener.onAdHidden(maxAd)
        assertTrue(manager.loadingDialog.isShowing)
        assertEquals(listOf("next", "clicked", "next"), events)
    }

    @Test
    fun billingReadyRunsTheSplashAdStepOnTheUiThread() {
        App.instance.putBoolean("IS_ALLOW_UMP", false)
        val splash = unstarted()
        // onResult runs on a background thread and is joined, yet no screen has started until the
        // main looper runs. The splash step is therefore posted to the UI thread rather than run
        // inline.
        Thread { DispatchAdapter(splash, 0).onResult(0) }.apply { start(); join() }
        assertNull(next(splash))
        idle()
        assertEquals(LanguageFO1Activity::class.java.name, next(splash))
    }
}
