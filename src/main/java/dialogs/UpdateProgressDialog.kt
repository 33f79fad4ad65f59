package dialogs

import android.app.Activity
import android.app.ProgressDialog

/**
 * Shown while a flexible update downloads. [style] is a ProgressDialog style (1: horizontal bar).
 * The install-state listener dismisses it, so the user cannot cancel it.
 */
@Suppress("DEPRECATION")
class UpdateProgressDialog(activity: Activity, style: Int) : ProgressDialog(activity) {
    init {
        setProgressStyle(style)
        isIndeterminate = true
        setCancelable(false)
    }
}
