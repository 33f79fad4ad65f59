package app.update

import android.app.Activity
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.gms.tasks.OnSuccessListener

class UpdateInfoListener(
    val immediate: Boolean,
    val activity: Activity
) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any) {
        val appUpdateInfo = result as AppUpdateInfo
        val currentActivity = activity
        // Status 11 is logged as DOWNLOADED. The flexible listener is unregistered first so it
        // gets no further state changes, then completeUpdate runs.
        if (appUpdateInfo.installStatus() == 11) {
            Log.i("AppUpdate", "checkForAppUpdate: InstallStatus.DOWNLOADED")
            Log.i("AppUpdate", "completeUpdateAndUnregister ")
            AppUpdater.flexibleListener?.let {
                AppUpdater.appUpdateManager?.unregisterListener(it)
            }
            AppUpdater.appUpdateManager?.completeUpdate()
        }

        // Availability 3 is logged as an update already in progress. Only immediate mode resumes
        // that flow here.
        if (appUpdateInfo.updateAvailability() == 3) {
            Log.i("AppUpdate", "checkForAppUpdate: DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
            if (immediate) {
                AppUpdater.startUpdate(currentActivity, appUpdateInfo, immediate)
            }
        }
    }
}
