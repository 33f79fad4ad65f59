/*
 * Tests how CallbackRouter handles consent answers and AppLovin revenue for
 * SplashInter2FloorActivity. A consent answer is stored in IS_ALLOW_UMP as soon as it arrives. The
 * follow-up work, either starting the SDK and loading the splash ad or moving on without ads, runs
 * only 500 ms later. Each test advances the main looper to just before and just at that point.
 */
package app.callbacks

import android.os.Looper
import app.loader.AdLoader
import com.applovin.impl.mediation.StandInMaxAd
import com.talvinia.app.App
import com.talvinia.app.firstopen.LanguageFO1Activity
import com.talvinia.app.firstopen.SplashInter2FloorActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CallbackRouterTest {
    @Before
    fun reset() {
        // Clearing the app preferences makes IS_ALLOW_UMP start unset, so the checks read only
        // what the router wrote.
        App.instance.sharedPreferences!!.edit().clear().commit()
    }

    @After
    fun restore() {
        AdLoader.getInstance().config.adType = 0
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).joinToString("\n") { it.msg }

    @Test
    fun consentGranted_isStoredAtOnce_thenAdsArePreloadedAndLoaded() {
        App.instance.putBoolean("IS_ALLOW_UMP", false)
        AdLoader.getInstance().config.adType = 1
        // The splash gathers consent (the stand-in allows ads) and hands the answer to CallbackRouter.
        Robolectric.buildActivity(SplashInter2FloorActivity::class.java).setup()
        assertTrue(App.instance.getBoolean(false, "IS_ALLOW_UMP"))
        // At 499 ms neither the SDK start nor the splash ad load has logged anything; at 500 ms
        // both have.
        idle(499)
        assertFalse(logs("AppLovin").contains("init: applovin success") || logs("SPLASH_LOG").contains("typeLoadAdsInterSplash"))
        idle(1)
        assertTrue(logs("AppLovin").contains("init: applovin success") && logs("SPLASH_LOG").contains("typeLoadAdsInterSplash true"))
    }

    @Test
    fun consentDenied_isStoredAtOnce_thenTheSplashMovesOnWithoutAds() {
        val splash = Robolectric.buildActivity(SplashInter2FloorActivity::class.java).get()
        CallbackRouter(splash, 0).onConsentResult(false)
        // The default passed here is true, so reading false proves the router wrote the denial.
        assertFalse(App.instance.getBoolean(true, "IS_ALLOW_UMP"))
        idle(499)
        assertNull(shadowOf(splash).nextStartedActivity)
        // With consent denied, the language screen starts at the 500 ms mark without any ad step.
        idle(1)
        assertEquals(LanguageFO1Activity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    @Test
    fun maxRevenueIsLoggedWithItsAdType() {
        CallbackRouter(Robolectric.buildActivity(SplashInter2FloorActivity::class.java).get(), 0)
            .onAdRevenuePaid(StandInMaxAd("open-unit", 0.5))
        // Revenue from this path is logged with type=3, followed by the value and its currency.
        assertTrue(logs("AppLog").contains("open-unit AppLovin type=3 value=0.5 USD"))
    }
}
