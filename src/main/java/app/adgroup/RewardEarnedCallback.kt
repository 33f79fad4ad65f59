package app.adgroup

import android.util.Log
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Reward callback of the reward group: logs, then forwards the reward.
 */
class RewardEarnedCallback(
    private val onUserEarnedReward: (RewardItem) -> Unit,
) : (RewardItem) -> Unit {
    override fun invoke(item: RewardItem) {
        Log.d("RewardAdGroup", "showAd: onUserEarnedReward")
        onUserEarnedReward(item)
    }
}
