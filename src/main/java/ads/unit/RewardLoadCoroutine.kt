/*
 * Runs the retry loop under a timeout and records the outcome on owner. withTimeoutOrNull yields
 * null both on timeout and when every attempt fails, and either case sets Failure and returns
 * false. A loaded ad is stored with its load time and the status becomes Ready.
 */
package ads.unit

import android.content.Context
import ads.status.AdStatus
import kotlinx.coroutines.withTimeoutOrNull

class RewardLoadCoroutine(
    private val timeoutMillis: Long,
    private val owner: RewardAdUnit,
    private val retries: Int,
    private val context: Context
) {
    suspend fun load(): Boolean {
        val adLoadResult = withTimeoutOrNull(timeoutMillis) {
            RewardLoadRetryCoroutine(retries, owner, context).load()
        }
        return if (adLoadResult != null) {
            owner.ad = adLoadResult
            owner.lastLoadTime = System.currentTimeMillis()
            owner.statusState.value = AdStatus.Ready
            true
        } else {
            owner.statusState.value = AdStatus.Failure
            false
        }
    }
}
