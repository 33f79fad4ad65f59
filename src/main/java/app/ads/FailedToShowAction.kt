package app.ads

import ads.model.AdErrorResult
import com.talvinia.app.firstopen.SplashInter2FloorActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * The splash's step when its interstitial fails to show: the same move on as NextAction, sharing
 * its one-shot flag.
 */
class FailedToShowAction(
    shouldRetry: Ref.BooleanRef,
    job: Job?,
    activity: SplashInter2FloorActivity,
) : (AdErrorResult?) -> Unit {
    private val next = NextAction(shouldRetry, job, activity)

    override fun invoke(error: AdErrorResult?) {
        AdLogger.log(this, "splash interstitial failed to show: ${error?.message()}")
        next.invoke()
    }
}
