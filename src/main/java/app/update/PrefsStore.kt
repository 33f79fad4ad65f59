package app.update

import android.content.SharedPreferences

/**
 * Holds the "in_app_update_prefs" preferences: the prompt count and the last version seen.
 * Set by the first AppUpdateManager.getInstance call.
 */
object PrefsStore {
    var sharedPreferences: SharedPreferences? = null
}
