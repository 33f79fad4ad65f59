/*
 * Reports an earned reward to AdLogger; the RewardItem itself is never read.
 */
package app.theme

import app.ads.AdLogger
import com.google.android.gms.ads.rewarded.RewardItem

class OnUserEarnedRewardCallback(private val fragment: DetailSoundFragment) : (RewardItem) -> Unit {
    override fun invoke(it: RewardItem) {
        AdLogger.log(fragment, "onUserEarnedReward")
    }
}
