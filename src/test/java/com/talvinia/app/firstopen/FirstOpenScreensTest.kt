/*
 * Robolectric tests walk the first-open screens: two language pickers and three onboarding pagers.
 * They check what each screen saves in preferences and which screen it starts next. reset runs
 * before every test, clearing both preference files and giving the active network the internet
 * capability. launch takes a screen through setup and then idles the main looper for a second. tap
 * and backLeaves go through settle, which pumps the looper and the pager's scroll together so page
 * changes finish before the asserts, and next, tapLanguage and selectedDot read back the started
 * screen, a language row found by its text and the highlighted dot.
 */
package com.talvinia.app.firstopen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import com.talvinia.app.App
import com.talvinia.app.firstopen.obd2.OnBoardingActivity2
import com.talvinia.app.ui.activity.MainActivity
import com.talvinia.app.ui.firstopen.obd2.OnBoardingFullFragmentActivity
import com.xmassanta.livewallpaper.santaclaus.R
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
class FirstOpenScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun reset() {
        // Both files are emptied so no language, onboarding flag or remote value saved by an
        // earlier test carries over.
        listOf(App.PREFS_NAME, "remote_config").forEach {
            // commit writes synchronously, so the files are already empty when the screen is
            // launched.
            app.getSharedPreferences(it, Context.MODE_PRIVATE).edit().clear().commit()
        }
        // The active network gets the internet capability, so screens that check connectivity see
        // the device online.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * setup takes the screen through create, start and resume; the extra idle lets work it posted
     * on the main looper run before the test looks.
     */
    private fun <A : Activity> launch(type: Class<A>): A =
        Robolectric.buildActivity(type, Intent(app, type)).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Taps and lets the pager's smooth scroll run: Robolectric draws no frames, so drive computeScroll as drawing would. */
    private fun tap(control: View, pager: ViewPager) = settle(pager) { control.performClick() }

    private fun settle(pager: ViewPager, action: () -> Unit) {
        action()
        // Fifty steps of 20 ms give one second of looper time, with computeScroll called after
        // each step to move the smooth scroll along.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); pager.computeScroll() }
    }

    /** Presses Back; true when it also reached the default handling, which leaves the screen. */
    private fun backLeaves(activity: ComponentActivity, pager: ViewPager): Boolean {
        var left = false
        // Added last, this enabled callback is the first one the dispatcher tries, so it fires
        // whenever Back gets past the screen's own handling, and it consumes the event so the
        // screen stays open for the asserts that follow.
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { left = true }
        })
        settle(pager) { activity.onBackPressed() }
        return left
    }

    /**
     * Takes the next intent the screen started off Robolectric's record, so a second call sees the
     * one after it; null when none was started.
     */
    private fun next(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    private fun tapLanguage(list: RecyclerView, name: String) {
        // childCount counts only rows the list has laid out, so the language must be among them;
        // first throws when no row holds that text.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains(name) }
        row.performClick()
        idle()
    }

    /**
     * Gathers the text of every TextView in the tree, depth first, so a row matches whichever of
     * its labels holds the name.
     */
    private fun texts(v: View): List<CharSequence> = when (v) {
        is TextView -> listOf(v.text)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Index of the first dot whose drawable was loaded from bg_selected_dot, or -1 when none is; 1
     * means the second dot.
     */
    private fun selectedDot(vararg dots: ImageView) =
        dots.indexOfFirst { shadowOf(it.drawable).createdFromResId == R.drawable.bg_selected_dot }

    @Test
    fun firstOpenLanguage_tapThenDone_savesLanguageAndOpensOnboarding() {
        val activity = launch(FirstOpenLanguageActivity::class.java)
        assertEquals(6, activity.binding.rvLanguage.adapter!!.itemCount)
        tapLanguage(activity.binding.rvLanguage, activity.getString(R.string.language_germany))
        activity.binding.btnDone.performClick()
        assertEquals("de", App.sharePreference.getString("LANGUAGE", null))
        // The default passed is true, so this holds only when the screen wrote false under
        // FIRST_OPEN_APP.
        assertFalse(App.sharePreference.getBoolean(true, "FIRST_OPEN_APP"))
        assertEquals(OnBoardingFullFragmentActivity::class.java.name, next(activity))
    }

    @Test
    fun firstOpenLanguageNew_doneThroughClickListener_andActionCloses() {
        val activity = launch(FirstOpenLanguageActivityNew::class.java)
        tapLanguage(activity.binding.rvLanguage, activity.getString(R.string.language_spain))
        activity.binding.btnDone.performClick()
        assertEquals("es", App.sharePreference.getString("LANGUAGE", null))
        assertEquals(OnBoardingFullFragmentActivity::class.java.name, next(activity))
        // btnAction closes the picker; isFinishing shows that finish was called.
        activity.binding.btnAction.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newOnBoarding_nextWalksThreePages_lastPageContinues() {
        val activity = launch(NewOnBoardingActivity::class.java)
        val b = activity.binding
        // The native ad is shown in its slot.
        assertEquals(View.VISIBLE, b.frAds.visibility)
        // The slot must hold at least one inflated child, not just be visible.
        assertTrue(b.frAds.childCount > 0)
        tap(b.tvNext, b.viewPager)
        assertEquals(1, b.viewPager.currentItem)
        assertEquals(activity.getString(R.string.onboarding_2_title), b.tvTitle.text)
        assertEquals(1, selectedDot(b.ivDot1, b.ivDot2, b.ivDot3))
        tap(b.tvNext, b.viewPager)
        assertEquals(activity.getString(R.string.onboarding_3_content), b.tvContent.text)
        // On the last page the next control reads get started, and the third tap finishes
        // onboarding.
        assertEquals(activity.getString(R.string.get_started), b.tvNext.text)
        assertEquals(2, selectedDot(b.ivDot1, b.ivDot2, b.ivDot3))
        tap(b.tvNext, b.viewPager)
        // The default passed is false, so the flag must have been written true.
        assertTrue(App.sharePreference.getBoolean(false, "IS_COMPLETE_ONBOARDING"))
        assertEquals(PermissionActivity::class.java.name, next(activity))
    }

    @Test
    fun onBoarding_nextThroughActionClickListener_lastPageOpensMain() {
        val activity = launch(OnBoardingActivity::class.java)
        val b = activity.binding
        assertEquals(0, selectedDot(b.dot1, b.dot2, b.dot3))
        tap(b.nextText, b.viewPager)
        assertEquals(1, activity.currentPage)
        assertEquals(1, selectedDot(b.dot1, b.dot2, b.dot3))
        tap(b.nextText, b.viewPager)
        assertEquals(2, activity.currentPage)
        assertEquals(activity.getString(R.string.get_started), b.nextText.text)
        // backLeaves returns false because the screen handles Back itself instead of passing it on
        // to the dispatcher.
        assertFalse(backLeaves(activity, b.viewPager)) // back steps to the page before
        assertEquals(1, b.viewPager.currentItem)
        // The first tap returns to the last page; the second, pressed there, completes onboarding
        // and opens the main screen.
        tap(b.nextText, b.viewPager)
        tap(b.nextText, b.viewPager)
        assertTrue(App.sharePreference.getBoolean(false, "IS_COMPLETE_ONBOARDING"))
        assertEquals(MainActivity::class.java.name, next(activity))
    }

    @Test
    fun onBoarding2_nextWalksPages_zoomOutTransform_lastPageContinues() {
        val activity = launch(OnBoardingActivity2::class.java)
        val b = activity.binding
        assertTrue(b.frAds.childCount > 0)
        tap(b.titleText, b.viewPager)
        assertEquals(1, b.viewPager.currentItem)
        // The neighbouring page is zoomed out by ZoomOutPageTransformer.
        val scales = (0 until b.viewPager.childCount).map { b.viewPager.getChildAt(it).scaleX }
        // scales.toString() is the failure message, so a miss prints every child's scale.
        assertTrue(scales.toString(), scales.contains(0.85f))
        tap(b.titleText, b.viewPager)
        assertEquals(activity.getString(R.string.get_started), b.titleText.text)
        assertFalse(backLeaves(activity, b.viewPager)) // back steps to the page before
        assertEquals(1, b.viewPager.currentItem)
        tap(b.titleText, b.viewPager)
        tap(b.titleText, b.viewPager)
        assertTrue(App.sharePreference.getBoolean(false, "IS_COMPLETE_ONBOARDING"))
        assertEquals(PermissionActivity::class.java.name, next(activity))
        assertTrue(activity.isFinishing)
    }
}
