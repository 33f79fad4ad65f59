package app.update

import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * Caches the store's update manager. AppUpdater.checkForUpdate builds it from the application
 * context when none is cached, and reads it from here on every check.
 */
object UpdateManagerFactory {
    var instance: AppUpdateManager? = null
}
