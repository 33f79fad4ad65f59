/*
 * Repeats owner.loadOnce until it yields an ad, and returns null once the retries run out.
 */
package ads.unit

import android.content.Context
import ads.model.AdLoadResult

class RewardLoadRetryCoroutine(
    private val retries: Int,
    private val owner: RewardAdUnit,
    private val context: Context
) {
    // Loads again until an ad arrives or no retries are left
    suspend fun load(): AdLoadResult? {
        var retriesLeft = retries
        var result = owner.loadOnce(context)
        while (true) {
            val adLoadResult = result.first
            // With retries = 2, at most three loadOnce calls run; with 0 or less, only the first
            // one runs.
            if (adLoadResult != null || retriesLeft <= 0) {
                return adLoadResult
            }
            result = owner.loadOnce(context)
            retriesLeft--
        }
    }
}
