package app.update

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import appupdate.ContextModule
import appupdate.UpdateComponent
import appupdate.UpdateInfo
import appupdate.UpdateManager
import appupdate.UpdateManagerFactory
import callbacks.Listener
import dialogs.UpdateProgressDialog

/**
 * Holds state shared by the listeners: the current update manager, the registered flexible
 * listener, and at most one progress dialog.
 */
object AppUpdater {
    var appUpdateManager: UpdateManager? = null
    var flexibleListener: InstallStateListener? = null
    var progressDialog: UpdateProgressDialog? = null

    fun checkForUpdate(activity: Activity, appUpdateListener: Listener) {
        Log.i("AppUpdate","start checking update in app ")
        val context = activity.applicationContext
        // Locks on the factory class so concurrent callers build the component only once. It is
        // built from the application context, so it does not hold the activity.
        val component = synchronized(UpdateManagerFactory::class.java){
            if (UpdateManagerFactory.instance == null) {
                val appContext = context.applicationContext ?: context
                val module = ContextModule(appContext)
                UpdateManagerFactory.instance = UpdateComponent(module)
            }
            UpdateManagerFactory.instance!!
        }
        // Replaced on every check. The listeners read this field, so they always act on the most
        // recent manager.
        appUpdateManager = component.managerProvider.get() as UpdateManager
        // Fetches the current update info
        val appUpdateInfoTask = appUpdateManager!!.getUpdateInfo()
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            appUpdateListener.onUpdateInfo(appUpdateInfo)
        }
    }

    fun startUpdate(activity: Activity, appUpdateInfo: UpdateInfo, immediate: Boolean) {
        Log.i("AppUpdate", "startAppUpdate: ")
        // The immediate flow passes 1 and registers no listener. The flexible flow passes 0 and
        // needs the state listener for progress and completion.
        if (immediate) {
            try {
                appUpdateManager?.startUpdateFlow(appUpdateInfo, 1, activity)
            } catch (e: IntentSender.SendIntentException) {
                Log.e("AppUpdate", "startImmediateUpdate: ", e)
            }
        } else {
            try {
                // Registered before the flow starts so no early state change is missed. On failure
                // it is unregistered again, but the field keeps the reference.
                flexibleListener = InstallStateListener(activity)
                appUpdateManager?.registerListener(flexibleListener!!)
                appUpdateManager?.startUpdateFlow(appUpdateInfo, 0, activity)
            } catch (e: IntentSender.SendIntentException) {
                Log.e("AppUpdate", "startFlexibleUpdate: ", e)
                flexibleListener?.let {
                    appUpdateManager?.unregisterListener(it)
                }
            }
        }
    }
}
