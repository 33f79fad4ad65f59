/*
 * Checks how MainActivity runs the in-app update check for each stored mode, with Play's
 * FakeAppUpdateManager put in through UpdateManagerFactory.instance. Each launch writes the mode
 * and prompt count into App prefs and passes them to AppUpdateManager.setupUpdate. It then builds
 * MainActivity and idles the looper. After that the test drives the FakeAppUpdateManager (update
 * available, user accepts or rejects, download states) and asserts which flow it shows.
 * AppUpdateManager, PrefsStore and AppUpdater keep static fields, so reset nulls them before and
 * after every test.
 */
package app.update

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ads.unit.BannerAdUnit
import app.theme.HomeFragment
import com.ads.control.admob.AppOpenManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.talvinia.app.App
import com.talvinia.app.ui.activity.MainActivity
import dialogs.UpdateProgressDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The in-app update job as MainActivity runs it, with Play's own fake store handed in through
 * UpdateManagerFactory.instance, the cached manager AppUpdater.checkForUpdate reads.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Made new in each setUp, so update availability and flow visibility never carry over between
     * tests.
     */
    private lateinit var fake: FakeAppUpdateManager

    @Before
    fun setUp() {
        // Wiping both preference files means no mode or prompt history stored by an earlier test
        // reaches this one.
        for (name in listOf(App.PREFS_NAME, "in_app_update_prefs")) {
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
        }
        // Also called before each test, so static update state left by any other test is cleared
        // before the new manager is installed.
        reset()
        // The splash sizes the home screen's banner before the main screen opens.
        BannerAdUnit.AdaptiveSizeHelper.updateAdSize(Robolectric.buildActivity(Activity::class.java).get())
        // A new FakeAppUpdateManager reports no update until setUpdateAvailable is called.
        fake = FakeAppUpdateManager(app)
        UpdateManagerFactory.instance = fake
    }

    @After
    fun reset() {
        // Nulls every cached field, so no manager, listener or progress dialog from this test is
        // still held when the next one starts.
        UpdateManagerFactory.instance = null
        AppUpdateManager.instance = null
        PrefsStore.sharedPreferences = null
        AppUpdater.appUpdateManager = null
        AppUpdater.flexibleListener = null
        AppUpdater.progressDialog = null
        AppOpenManager.f().r = true
    }

    /** A launch: the splash stores the mode and prompt count (App prefs), then the main screen opens. */
    private fun launch(mode: String, times: Int = 1): ActivityController<MainActivity> {
        // The values are read back with the defaults force_update and 1, then passed to
        // setupUpdate.
        App.instance.putString("update_state", mode)
        App.instance.putInt(times, "show_update_times")
        AppUpdateManager.getInstance(app).setupUpdate(
            App.instance.getString("update_state", "force_update")!!,
            App.instance.getInt("show_update_times", 1)
        )
        // setup runs create, start and resume; the idle after it lets the check's main-looper
        // callbacks finish before any assertion.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun forceUpdateStartsTheImmediateFlowOnlyWhenTheStoreHasAnUpdate() {
        launch("force_update")
        // With no update available, neither flow appears and the flag stays as reset left it.
        assertFalse("no update available: no flow", fake.isImmediateFlowVisible || fake.isConfirmationDialogVisible)
        assertTrue("nor its preparation", AppOpenManager.f().r)

        // Version code 2 is now offered, so the same mode starts the immediate flow and not the
        // confirmation dialog.
        fake.setUpdateAvailable(2)
        launch("force_update")
        assertTrue(fake.isImmediateFlowVisible)
        assertFalse(fake.isConfirmationDialogVisible)
        assertFalse("the app-open ad is held back for the update", AppOpenManager.f().r)

        // Rejecting hides the flow, so the next launch starts from nothing shown.
        fake.userRejectsUpdate()
        launch("off_pop_up_update")
        assertFalse("other modes do nothing", fake.isImmediateFlowVisible || fake.isConfirmationDialogVisible)
    }

    @Test
    fun optionalUpdateOffersTheFlexibleFlowWithinThePromptCountAndAgainForANewerVersion() {
        // The first launch finds no update. The second still shows the dialog, so a check without
        // an update does not use up the single prompt.
        launch("optional_update")
        fake.setUpdateAvailable(2)
        launch("optional_update")
        assertTrue("the first prompt is not spent on a check without update", fake.isConfirmationDialogVisible)
        assertFalse(fake.isImmediateFlowVisible)

        fake.userRejectsUpdate()
        // With times = 1 the third launch shows nothing; times = 2 allows one more prompt on the
        // next launch.
        launch("optional_update")
        assertFalse("one prompt allowed", fake.isConfirmationDialogVisible)
        launch("optional_update", times = 2)
        assertTrue("a second prompt allowed", fake.isConfirmationDialogVisible)

        fake.userRejectsUpdate()
        // Version 3 is newer than the one refused, so the dialog shows again even though times is
        // back at 1.
        fake.setUpdateAvailable(3)
        launch("optional_update")
        assertTrue("a newer version resets the count", fake.isConfirmationDialogVisible)
    }

    @Test
    fun flexibleDownloadShowsProgressThenCompletesTheUpdate() {
        fake.setUpdateAvailable(2)
        launch("optional_update")
        fake.userAcceptsUpdate()
        // Starting the download must make the app show an UpdateProgressDialog before the download
        // completes.
        fake.downloadStarts()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is UpdateProgressDialog && dialog.isShowing)

        // On completion the dialog closes and the update is installed, which FakeAppUpdateManager
        // reports through isInstallSplashScreenVisible.
        fake.downloadCompletes()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue("completeUpdate installs", fake.isInstallSplashScreenVisible)
    }

    @Test
    fun resumeCompletesAnUpdateDownloadedWhileTheAppWasAway() {
        // An earlier session started a flexible update; it downloaded with no listener left.
        fake.setUpdateAvailable(2)
        // The flow is started directly on the FakeAppUpdateManager with a bare Activity and
        // request code 1000, so no listener of the app sees the download.
        fake.startUpdateFlowForResult(fake.appUpdateInfo.result, 0, Activity(), 1000)
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
        // This launch alone must find the downloaded update and install it.
        launch("optional_update")
        assertTrue(fake.isInstallSplashScreenVisible)
    }

    @Test
    fun updateFlowResultIsHandledAsTheModeSays() {
        fake.setUpdateAvailable(2)
        val force = launch("force_update").get()
        fake.userRejectsUpdate()
        // A cancelled result for request code 1000 in force mode starts the immediate flow again.
        shadowOf(force).callOnActivityResult(1000, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue("a cancelled forced update is started again", fake.isImmediateFlowVisible)
        assertFalse(AppOpenManager.f().r)

        // RESULT_OK marks the update as in progress and leaves the flag false.
        shadowOf(force).callOnActivityResult(1000, Activity.RESULT_OK, null)
        assertTrue(AppUpdateManager.getInstance(app).updateInProgress)
        assertFalse(AppOpenManager.f().r)

        fake.userRejectsUpdate()
        // times = 5 leaves prompts to spare, so the assertions below test how a cancel is handled,
        // not the count.
        val optional = launch("optional_update", times = 5).get()
        fake.userRejectsUpdate()
        shadowOf(optional).callOnActivityResult(1000, Activity.RESULT_CANCELED, null)
        idle()
        assertFalse("an optional update is not forced", fake.isConfirmationDialogVisible || fake.isImmediateFlowVisible)
        assertTrue(AppOpenManager.f().r)
    }

    @Test
    fun withoutAStoreTheCheckEndsQuietlyAndTheAppGoesOn() {
        // With no injected manager the check has nothing to query; pause and resume run onResume
        // again, and the activity must neither finish nor add a second HomeFragment.
        UpdateManagerFactory.instance = null
        val controller = launch("force_update")
        controller.pause().resume()
        idle()
        val activity = controller.get()
        assertFalse(activity.isFinishing)
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is HomeFragment })
    }
}
