/*
 * Wraps the Play in-app update API in one process-wide object whose fields are shared with
 * InstallStateListener. checkForUpdate must run first: it creates or reuses the update manager,
 * stores it in appUpdateManager and requests update info. startUpdate reads that stored manager,
 * and when it is still null every call on it is skipped. Flexible starts register a state
 * listener, which later shows progress and completes the install.
 */
package app.update

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import ads.splash.ListenerAdapter
import callbacks.Listener
import dialogs.UpdateProgressDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.appupdate.AppUpdateManager as UpdateManager

object AppUpdater {
    /** MainActivity.onActivityResult handles the update flow's result under this code. */
    const val UPDATE_REQUEST_CODE = 1000

    /**
     * Stays null until checkForUpdate has run at least once.
     */
    var appUpdateManager: UpdateManager? = null
    /**
     * Kept so the flexible listener can be unregistered on failure or completion.
     */
    var flexibleListener: InstallStateListener? = null
    var progressDialog: UpdateProgressDialog? = null

    fun checkForUpdate(activity: Activity, appUpdateListener: Listener) {
        Log.i("AppUpdate","start checking update in app ")
        val context = activity.applicationContext
        // Locking on the factory class lets concurrent callers create only one manager. Using the
        // application context keeps the cached manager from holding the activity.
        val component = synchronized(UpdateManagerFactory::class.java){
            if (UpdateManagerFactory.instance == null) {
                val appContext = context.applicationContext ?: context
                UpdateManagerFactory.instance = AppUpdateManagerFactory.create(appContext)
            }
            UpdateManagerFactory.instance!!
        }
        appUpdateManager = component
        // Fetches the current update info
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        // No failure listener is added, so if the info request fails, appUpdateListener is never
        // called.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // Passes it on only when an update is available, recording a newer version first.
            ListenerAdapter(appUpdateListener, 1).onSuccess(appUpdateInfo)
        }
    }

    fun startUpdate(activity: Activity, appUpdateInfo: AppUpdateInfo, immediate: Boolean) {
        Log.i("AppUpdate", "startAppUpdate: ")
        // The immediate flow registers no listener. The flexible flow
        // needs the state listener for progress and completion.
        if (immediate) {
            try {
                appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, UPDATE_REQUEST_CODE)
            } catch (e: IntentSender.SendIntentException) {
                Log.e("AppUpdate", "startImmediateUpdate: ", e)
            }
        } else {
            try {
                // Registered before the flow starts, so download states reach the listener from
                // the beginning.
                flexibleListener = InstallStateListener(activity)
                appUpdateManager?.registerListener(flexibleListener!!)
                appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, UPDATE_REQUEST_CODE)
            } catch (e: IntentSender.SendIntentException) {
                Log.e("AppUpdate", "startFlexibleUpdate: ", e)
                // If the flow cannot launch, the listener is removed so it stops getting states
                // and lets go of the activity.
                flexibleListener?.let {
                    appUpdateManager?.unregisterListener(it)
                }
            }
        }
    }
}
