/*
 * Robolectric tests drive the main screen's exit dialog, the purchase offer with its buy flow, and
 * the theme-applied fragment. The companion's prepare resets each piece of shared state the screen
 * reads: both preference files, the billing answer, the static isOpenFirst flag,
 * ThemeSuccessHolder's observers, the banner unit and the network. launch records each controller
 * so that closeAll can destroy the screens after every test, which keeps a screen from one test
 * from observing the holder in the next. setPaid re-initialises BillingManager against
 * BillingClient.testPaidProductId, so paid and unpaid states can be switched between launches.
 */
package com.talvinia.app.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import ads.banner.adsEnabled
import ads.holder.AdHolder
import ads.unit.BannerAdUnit
import app.theme.PurchaseFragment
import billing.BillingManager
import billing.PurchaseCallback
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.nativead.NativeAdView
import com.talvinia.app.App
import com.xmassanta.livewallpaper.santaclaus.R
import fragment.ThemeSuccessFragment
import livedata.ThemeSuccessHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Issue 8's jobs on the main screen: exit dialog, purchase offer and purchase, "theme applied". */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun reset() = prepare()

    @After
    fun restore() {
        closeAll()
        setPaid(false)
    }

    companion object {
        /** Fresh prefs, an unpaid store, the process's first main screen, online, banner sized. */
        fun prepare() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            listOf(App.PREFS_NAME, "remote_config").forEach {
                app.getSharedPreferences(it, Context.MODE_PRIVATE).edit().clear().commit()
            }
            setPaid(false)
            // setPaid(false) cannot change adsEnabled once it has been read, so this fails at once
            // with its message if an earlier test read it while paid.
            assertTrue("ads.banner.adsEnabled was first read while paid", adsEnabled) // read once per JVM
            // The offer tests set this back to true before any launch that must count as a first
            // main screen.
            MainActivity.isOpenFirst = true
            ThemeSuccessHolder.mutableThemeSuccess.run {
                // -1 is the value the screen puts back in the holder after showing the theme
                // fragment, as the last test checks.
                value = -1
                // Main screens left open by other test classes would take its value: drop them.
                @Suppress("UNCHECKED_CAST")
                val observers = LiveData::class.java.getDeclaredField("mObservers")
                    .apply { isAccessible = true }.get(this) as Iterable<Map.Entry<Observer<in Int>, Any>>
                // The keys are copied into a list first, so removing observers does not change the
                // map while it is being walked.
                observers.map { it.key }.forEach { removeObserver(it) }
            }
            AdHolder.bannerAdUnit.setEnabled(true)
            // The splash sizes the home banner before the main screen opens.
            BannerAdUnit.AdaptiveSizeHelper.updateAdSize(Robolectric.buildActivity(Activity::class.java).get())
            val cm = app.getSystemService(ConnectivityManager::class.java)
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        }

        /** The stand-in store answers [paid]; billing asks it again, as at start-up. */
        fun setPaid(paid: Boolean) {
            BillingClient.testPaidProductId = if (paid) BillingManager.PRODUCT_ID else null
            BillingManager.getInstance().run {
                // Cached product details are dropped, so nothing from the previous state is kept
                // when initBilling runs again.
                productDetailsMap.clear(); productDetailsList = null
                initBilling(ApplicationProvider.getApplicationContext<Context>())
            }
            // Idling runs the callbacks billing posted, so the new state is in place when setPaid
            // returns.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * This list lives in the companion, so every test in the class shares it until closeAll
         * empties it.
         */
        private val started = mutableListOf<ActivityController<MainActivity>>()

        /**
         * A null firstOpen leaves the IS_FIRST_OPEN extra out altogether; the offer test shows
         * such a launch tagged second_open.
         */
        fun launch(firstOpen: Boolean? = true): MainActivity {
            val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            firstOpen?.let { intent.putExtra("IS_FIRST_OPEN", it) }
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            started += controller
            return controller.get()
        }

        /** Destroys the main screens opened, so none outlives its test (ThemeSuccessHolder observes). */
        fun closeAll() {
            // Screens already destroyed are skipped so their lifecycle is not driven again; the
            // rest go through pause, stop and destroy in that order.
            started.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
            started.clear()
        }

        val MainActivity.offer get() = supportFragmentManager.findFragmentByTag("PurchaseFragment") as PurchaseFragment?

        fun MainActivity.back(): AlertDialog? {
            onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            // getLatestDialog is the last dialog shown, so this is the exit dialog only when Back
            // has just opened one.
            return ShadowDialog.getLatestDialog() as AlertDialog?
        }
    }

    /**
     * commit stores the value synchronously, so the next launch reads it.
     */
    private fun remote(key: String, value: String) =
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putString(key, value).commit()

    /** Records what billing tells the purchase screen's listener, and hands it on. */
    private fun recordAnswers(): MutableList<String> {
        val answers = mutableListOf<String>()
        // !! fails unless the purchase screen has already set its listener, so call this only
        // after the offer is shown.
        val screen = BillingManager.getInstance().purchaseListener!!
        // Each answer is recorded and then forwarded, so the screen still reacts as it would
        // without the wrapper.
        BillingManager.getInstance().setPurchaseListener(object : PurchaseCallback {
            override fun onPurchaseSuccess() { answers += "success"; screen.onPurchaseSuccess() }
            override fun onPurchaseFailed() { answers += "failed"; screen.onPurchaseFailed() }
            override fun onPurchaseCancelled() { answers += "cancelled"; screen.onPurchaseCancelled() }
        })
        return answers
    }

    @Test
    fun back_opensExitDialogWithNativeAd_noCloses_yesFinishes() {
        val activity = launch()
        var dialog = activity.back()!!
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<FrameLayout>(R.id.frAds)!!.getChildAt(0) is NativeAdView)
        dialog.findViewById<Button>(R.id.btnNo)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        // A second Back opens a fresh dialog, and Yes on it finishes the screen.
        dialog = activity.back()!!
        dialog.findViewById<Button>(R.id.btnYes)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitAd_staysEmptyWhenNativeExitIsOff() {
        remote("native_exit", "false")
        val frAds = launch().back()!!.findViewById<FrameLayout>(R.id.frAds)!!
        assertEquals(0, frAds.childCount)
    }

    @Test
    fun offer_opensForUnpaidFirstOpen_notForPaidUser() {
        remote("iap_open_first_open", "true")
        assertEquals("first_open", launch(true).offer!!.openFrom)

        // The first launch cleared the first-screen state, so it is set again to test only the
        // paid case.
        MainActivity.isOpenFirst = true
        setPaid(true)
        assertNull(launch(true).offer)
    }

    @Test
    fun offer_needsAFlag_tagsFromExtra_onlyOnFirstMainScreen() {
        assertNull(launch(true).offer)

        MainActivity.isOpenFirst = true
        remote("iap_open_second_open", "true")
        assertEquals("second_open", launch(null).offer!!.openFrom)
        // The flag is unchanged, but isOpenFirst was not set again, so no offer appears.
        assertNull(launch(true).offer)
    }

    @Test
    fun buy_onUnpaidStore_reportsFailure_andLeavesAdsOn() {
        remote("iap_open_first_open", "true")
        val activity = launch(true)
        val offer = activity.offer!!
        val answers = recordAnswers()
        offer.binding.claimTreat.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("failed"), answers)
        assertFalse(BillingManager.getInstance().isPurchased)
        assertSame(offer, activity.offer)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.frBanner).visibility)
    }

    @Test
    fun buy_onPaidStore_succeeds_hidesHomeBanner_andClosesScreen() {
        remote("iap_open_first_open", "true")
        val activity = launch(true)
        val offer = activity.offer!!
        val banner = activity.findViewById<View>(R.id.frBanner)
        // The store turns paid only after the offer is open, and the banner stays visible until
        // the purchase itself succeeds.
        setPaid(true)
        assertEquals(View.VISIBLE, banner.visibility)
        val answers = recordAnswers()

        offer.binding.claimTreat.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("success"), answers)
        assertEquals(View.GONE, banner.visibility)
        assertNull(activity.offer)
        // The analytics event is checked through the log lines written under the FirebaseAnalytics
        // tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "logEvent: buy_success_first_open" })
    }

    @Test
    fun themeApplied_shownOnceForSavedValue_andWhenHolderFires() {
        App.SharePreferenceAccessor.putInt(R.drawable.img_live_wallpaper_1, "save_theme_success")
        val first = launch(null)
        assertNotNull(first.supportFragmentManager.findFragmentByTag("ThemeSuccessFragment"))
        // Showing the saved theme resets the stored value to -1, so the next main screen shows
        // nothing.
        assertEquals(-1, App.SharePreferenceAccessor.getInt("save_theme_success", 0))
        closeAll()

        val second = launch(null)
        assertNull(second.supportFragmentManager.findFragmentByTag("ThemeSuccessFragment"))
        // A value set on the holder while the screen is open makes the screen show the fragment
        // and reset the holder to -1.
        ThemeSuccessHolder.mutableThemeSuccess.value = R.drawable.img_live_wallpaper_2
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second.supportFragmentManager.findFragmentByTag("ThemeSuccessFragment") is ThemeSuccessFragment)
        assertEquals(-1, ThemeSuccessHolder.themeSuccess.value)
    }
}
