/*
 * Single-method callback that receives an app update info event and can be written as a lambda.
 */
package callbacks

import com.google.android.play.core.appupdate.AppUpdateInfo

fun interface Listener {
    fun onEvent(event: AppUpdateInfo)
}
