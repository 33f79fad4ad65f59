/*
 * Drives the purchase screen inside MainActivity with the shared launch, prepare, setPaid and
 * closeAll helpers from MainActivityTest's companion. Each test opens the screen through
 * openPurchase. That shows a new PurchaseFragment, runs the main looper and returns the activity's
 * offer. The tests then read the binding and move the looper clock forward to check the sale
 * countdown, the price and both ways of closing the screen.
 */
package app.theme

import android.content.Intent
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.ads.control.admob.AppOpenManager
import com.talvinia.app.ui.activity.MainActivity
import com.talvinia.app.ui.activity.MainActivityTest.Companion.closeAll
import com.talvinia.app.ui.activity.MainActivityTest.Companion.launch
import com.talvinia.app.ui.activity.MainActivityTest.Companion.offer
import com.talvinia.app.ui.activity.MainActivityTest.Companion.prepare
import com.talvinia.app.ui.activity.MainActivityTest.Companion.setPaid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The purchase screen's rules, on the main screen (issue 8). */
@RunWith(RobolectricTestRunner::class)
class PurchaseFragmentTest {
    @Before
    fun reset() = prepare()

    @After
    fun restore() {
        // Closes what is left open and clears the paid state, so one test's billing result does
        // not reach the next.
        closeAll()
        setPaid(false)
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task due by then;
     * zero runs only what is already queued.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun MainActivity.openPurchase(): PurchaseFragment {
        showFragment(PurchaseFragment.newInstance("banner"))
        idle()
        // The offer must be non-null once the looper is idle, or the test fails here with a
        // NullPointerException.
        return offer!!
    }

    /**
     * Reads the four timer fields as text in days, hours, minutes, seconds order, for example 05,
     * 20, 10, 59.
     */
    private val PurchaseFragment.countdown
        get() = binding.run { listOf(daysValue, hoursValue, minutesValue, secondsValue).map { it.text.toString() } }

    @Test
    fun price_isBillingsOrEmpty_andSaleCountsDown() {
        val activity = launch(null)
        var screen = activity.openPurchase()
        // Before setPaid(true) the price field is empty; after it, a newly opened screen shows
        // BillingClient.TEST_PRICE.
        assertEquals("", screen.binding.price.text.toString())
        assertEquals(listOf("05", "20", "10", "59"), screen.countdown)
        // 61 seconds later the seconds drop from 59 to 58 and the minutes from 10 to 09: one full
        // minute plus one tick.
        idle(61)
        assertEquals(listOf("05", "20", "09", "58"), screen.countdown)

        // The paid state is only checked on a screen opened afterwards, so the current one is
        // closed and a new one is opened.
        setPaid(true)
        screen.binding.closeButton.performClick()
        screen = activity.openPurchase()
        assertEquals(BillingClient.TEST_PRICE, screen.binding.price.text.toString())
    }

    @Test
    fun policyPagesOpen_closeButtonAndBackClose() {
        val activity = launch(null)
        val screen = activity.openPurchase()
        // Cleared first, so the next assertion shows that the privacy click changed it.
        AppOpenManager.getInstance().t = false
        screen.binding.privacy.performClick()
        assertTrue(AppOpenManager.getInstance().t)
        var page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.contains("privacy"))
        screen.binding.terms.performClick()
        page = shadowOf(activity).nextStartedActivity
        assertTrue(page.dataString!!.contains("terms"))

        // The close button and back must each remove the offer, keep the activity running and
        // leave HomeFragment as its only fragment.
        screen.binding.closeButton.performClick()
        idle()
        assertNull(activity.offer)
        activity.openPurchase()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(activity.offer)
        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.fragments.single() is HomeFragment)
    }
}
