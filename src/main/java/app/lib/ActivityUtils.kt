package app.lib

import android.app.Activity
import android.content.Context

object ActivityUtils {
    /**
     * False when the ads are requested for an activity that is finishing or destroyed.
     */
    @JvmStatic
    fun isLibRunning(context: Context): Boolean {
        return !(context is Activity && (context.isFinishing || context.isDestroyed))
    }
}
