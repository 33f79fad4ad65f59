// Stand-in for a Google datatransport / Firebase internal that app.callbacks.CallbackRouter reaches under
// this decompiler-given name (the SDK is not available here). Called members only.
package app.logging

import android.util.Log

/** datatransport's logging helper: tags are prefixed, messages go to Logcat. */
object TransportLog {
    fun getTag(tag: String) = "TRuntime.$tag"

    fun error(tag: String, message: String, e: Throwable) {
        Log.e(getTag(tag), message, e)
    }

    fun debug(tag: String, format: String, arg: Any?) {
        Log.d(getTag(tag), String.format(format, arg))
    }
}
