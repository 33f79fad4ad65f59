package app.ads

import ads.holder.AdHolder
import com.talvinia.app.firstopen.SplashInter2FloorActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * The splash's step after its interstitial, shown or skipped. shouldRetry is shared with
 * FailedToShowAction, so whichever runs first moves on and the other does nothing.
 */
class NextAction(
    private val shouldRetry: Ref.BooleanRef,
    private val job: Job?,
    private val activity: SplashInter2FloorActivity,
) : () -> Unit {
    override fun invoke() {
        if (!shouldRetry.element) return
        shouldRetry.element = false
        job?.cancel(null)
        try {
            AdHolder.loadingDialog?.takeIf { it.isShowing }?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AdHolder.loadingDialog = null
        activity.navigateToNextAfterAdsDismiss()
    }
}
