package app.update

import android.app.Activity
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.OnSuccessListener

class UpdateInfoListener(
    val immediate: Boolean,
    val activity: Activity
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        // A DOWNLOADED status is logged. The flexible listener is unregistered first so it
        // gets no further state changes, then completeUpdate runs.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            Log.i("AppUpdate", "checkForAppUpdate: InstallStatus.DOWNLOADED")
            Log.i("AppUpdate", "completeUpdateAndUnregister ")
            AppUpdater.flexibleListener?.let {
                AppUpdater.appUpdateManager?.unregisterListener(it)
            }
            AppUpdater.appUpdateManager?.completeUpdate()
        }

        // An update already in progress is logged. Only immediate mode resumes
        // that flow here.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            Log.i("AppUpdate", "checkForAppUpdate: DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
            if (immediate) {
                AppUpdater.startUpdate(activity, appUpdateInfo, immediate)
            }
        }
    }
}
