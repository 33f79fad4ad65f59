package app.update

import android.app.Activity
import android.app.ProgressDialog
import android.util.Log
import dialogs.UpdateProgressDialog
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallStateListener(
    val activity: Activity
) : InstallStateUpdatedListener {
    /**
     * Keeps one progress dialog while the status is DOWNLOADING and drops it on any other status. The null
     * check stops repeated downloading events from stacking dialogs.
     */
    override fun onStateUpdate(installState: InstallState) {
        Log.i("AppUpdate", "startFlexibleUpdate:  " + installState.installStatus())
        try {
            if (installState.installStatus() == InstallStatus.DOWNLOADING) {
                if (AppUpdater.progressDialog == null) {
                    AppUpdater.progressDialog = UpdateProgressDialog(activity, ProgressDialog.STYLE_HORIZONTAL).also { it.show() }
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
        // On DOWNLOADED the dismissal has its own try, so a dialog error cannot skip unregistering
        // and completeUpdate.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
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
        // On FAILED or CANCELED the download is over, so the listener lets go of the activity.
        if (installState.installStatus() == InstallStatus.FAILED || installState.installStatus() == InstallStatus.CANCELED) {
            AppUpdater.flexibleListener?.let { AppUpdater.appUpdateManager?.unregisterListener(it) }
        }
    }
}
