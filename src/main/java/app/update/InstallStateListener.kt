package app.update

import android.app.Activity
import android.util.Log
import dialogs.UpdateProgressDialog
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateListener(
    val activity: Activity
) : InstallStateUpdatedListener {
    /**
     * Keeps one progress dialog while the status is 2 and drops it on any other status. The null
     * check stops repeated downloading events from stacking dialogs.
     */
    override fun onStateUpdate(installState: InstallState) {
        val currentActivity = activity
        Log.i("AppUpdate", "startFlexibleUpdate:  " + installState.installStatus())
        try {
            // 2: downloading
            if (installState.installStatus() == 2) {
                if (AppUpdater.progressDialog == null) {
                    AppUpdater.progressDialog = UpdateProgressDialog(currentActivity, 1).also { it.show() }
                }
            } else {
                AppUpdater.progressDialog?.let {
                    it.dismiss()
                    AppUpdater.progressDialog = null
                }
            }
        } catch (e: Exception) {
            Log.e("AppUpdate", "startFlexibleUpdate: downloading", e)
        }
        // On status 11 the dismissal has its own try, so a dialog error cannot skip unregistering
        // and completeUpdate.
        if (installState.installStatus() == 11) {
            try {
                AppUpdater.progressDialog?.let {
                    it.dismiss()
                    AppUpdater.progressDialog = null
                }
            } catch (e: Exception) {
                Log.e("AppUpdate", "startFlexibleUpdate: downloaded", e)
            }

            Log.i("AppUpdate", "completeUpdateAndUnregister ")
            AppUpdater.flexibleListener?.let {
                AppUpdater.appUpdateManager?.unregisterListener(it)
            }
            AppUpdater.appUpdateManager?.completeUpdate()
        }
        // 5: failed, 6: cancelled. The download is over, so the listener lets go of the activity.
        if (installState.installStatus() == 5 || installState.installStatus() == 6) {
            AppUpdater.flexibleListener?.let { AppUpdater.appUpdateManager?.unregisterListener(it) }
        }
    }
}
