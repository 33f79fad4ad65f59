package app.ads

import android.util.Log

/**
 * The app's debug log for ad and flow events, tagged with the caller's class name.
 */
object AdLogger {
    @JvmStatic
    fun log(owner: Any?, message: String) {
        Log.d(tagOf(owner), message)
    }

    @JvmStatic
    fun debug(owner: Any?, message: String) {
        Log.d(tagOf(owner), message)
    }

    private fun tagOf(owner: Any?): String = owner?.javaClass?.simpleName ?: "AdLogger"
}
