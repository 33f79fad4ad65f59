package tracking

import android.app.Activity
import android.util.Log

/**
 * Notes the screens the user leaves, in the log.
 */
class Tracker private constructor() {
    fun track(activity: Activity) {
        Log.d("Tracker", "screen stopped: ${activity.javaClass.simpleName}")
    }

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }
}
