package app.update

import analytics.AnalyticsHolder
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import callbacks.Listener
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * "force_update" always starts an immediate update. "optional_update" offers a flexible one at
 * most maxDialogShows times, counted in preferences. Any other mode does nothing.
 */
class AppUpdateManager {
    var updateMode = "off_pop_up_update"
    var maxDialogShows = 1
    var dialogShown = false // To ensure the dialog is shown only once
    var updateInProgress = false // Track if update is in progress
    var currentActivity: Activity? = null
    var isUpdateChecked = false // Set once checkUpdateApp has asked the store

    companion object {
        var instance: AppUpdateManager? = null

        /**
         * Preferences and analytics are set up only on the first call. Later contexts are ignored
         * once the instance exists.
         */
        fun getInstance(context: Context): AppUpdateManager {
            if (instance == null) {
                instance = AppUpdateManager()
                if (PrefsStore.sharedPreferences == null) {
                    PrefsStore.sharedPreferences = context.getSharedPreferences("in_app_update_prefs", Context.MODE_PRIVATE)
                }
                AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            }
            return instance!!
        }
    }

    /**
     * Takes the mode and prompt limit read at start-up; the prompt may show again this session.
     */
    fun setupUpdate(updateMode: String, maxDialogShows: Int) {
        this.updateMode = updateMode
        this.maxDialogShows = maxDialogShows
        dialogShown = false
    }

    /**
     * Result of the update flow (request code 1000). An accepted update is in progress; a forced
     * update that was cancelled or failed is checked and started again.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, onShowInAppUpdate: () -> Unit) {
        if (requestCode != AppUpdater.UPDATE_REQUEST_CODE) return
        updateInProgress = resultCode == Activity.RESULT_OK
        if (!updateInProgress && updateMode == "force_update") {
            currentActivity?.let { checkUpdateApp(it, onShowInAppUpdate) }
        }
    }

    fun checkUpdateApp(activity: Activity, onShowInAppUpdate: () -> Unit) {
        Log.e("AppUpdateManager", "checkUpdateApp: $updateMode ")
        currentActivity = activity
        isUpdateChecked = true
        when (updateMode) {
            "force_update" -> {
                AppUpdater.checkForUpdate(currentActivity!!,Listener { appUpdateInfo ->
                    onShowInAppUpdate()
                    AppUpdater.startUpdate(currentActivity!!, appUpdateInfo, true)
                })
            }
            "optional_update" -> {
                AppUpdater.checkForUpdate(currentActivity!!, Listener { appUpdateInfo ->
                    // Only check update if not already in progress
                    if (updateInProgress) {
                        return@Listener
                    }
                    // Check if dialog has already been shown
                    if (dialogShown) {
                        return@Listener
                    }
                    // The stored count survives restarts. With the default maxDialogShows of 1,
                    // the prompt appears once until the preferences are cleared.
                    if (PrefsStore.sharedPreferences!!.getInt("times_showed_update_dialog", 0) < maxDialogShows) {
                        if (dialogShown) return@Listener

                        // Mark as shown before proceeding with the update to avoid overlap
                        dialogShown = true

                        onShowInAppUpdate()
                        val version = appUpdateInfo.availableVersionCode()
                        AnalyticsHolder.firebaseAnalytics?.let {
                            val bundle = Bundle()
                            bundle.putInt("version", version)
                            it.logEvent("optional_update_times_show", bundle)
                        }
                        // Re-reads the stored count before adding one. apply writes
                        // asynchronously, so the call does not block.
                        PrefsStore.sharedPreferences!!.edit()
                            .putInt(
                                "times_showed_update_dialog",
                                PrefsStore.sharedPreferences!!.getInt("times_showed_update_dialog", 0) + 1
                            )
                            .apply()

                        // Start the update
                        AppUpdater.startUpdate(currentActivity!!, appUpdateInfo, false)
                    }
                })
            }
            else -> {
                // "off_pop_up_update" or fallback case (no action)
            }
        }
    }
}
