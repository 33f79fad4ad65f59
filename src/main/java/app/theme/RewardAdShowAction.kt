/*
 * Decides what happens when the user taps the reward button: either show a rewarded ad or go
 * straight to applying the wallpaper. If the group is disabled or its status isn't Ready,
 * NextActionCallback runs at once. Otherwise, the first unit whose own status is Ready is shown as
 * either a rewarded or a rewarded-interstitial ad. Its logging callbacks are wrapped in the
 * ad-group callback types and handed to a FullScreenCallback together with the apply action. Every
 * other outcome only logs, reports a failure or reloads, so the wallpaper isn't applied on that
 * tap.
 */
package app.theme

import android.util.Log
import ads.holder.AdHolder
import ads.model.AdErrorResult
import ads.status.AdStatus
import ads.unit.FullScreenCallback
import ads.unit.RewardAdUnit
import app.adgroup.AdErrorCallback
import app.adgroup.RewardEarnedCallback
import app.adgroup.ShowAdCallback

class RewardAdShowAction(private val fragment: DetailSoundFragment) : () -> Unit {
    override fun invoke() {
        val reward = AdHolder.rewardGroup
        val activity = fragment.requireActivity()

        val onNextAction = NextActionCallback(fragment)
        val onUserEarnedReward = OnUserEarnedRewardCallback(fragment)
        val onAdFailedToShow = OnAdFailedToShowCallback(fragment)
        val onAdShowed = OnAdShowedCallback(fragment)
        val onAdImpression = OnAdImpressionCallback(fragment)
        val onAdClicked = OnAdClickedCallback(fragment)

        Log.d("RewardAdGroup", "showAd: " + reward.groupName)

        if (!reward.isEnabled) {
            Log.e("RewardAdGroup", "showAd: " + reward.groupName + " disabled")
            onNextAction.invoke()
            return
        }

        // Group status and unit status are checked separately, so the group can be Ready while no
        // unit is.
        if (reward.status.value == AdStatus.Ready) {
            // Takes the first match in list order: for units [Loading, Ready, Ready], the second
            // one is picked.
            val readyAd = reward.adUnits.firstOrNull { it.getStatus() == AdStatus.Ready }
            if (readyAd != null) {
                val onUserEarnedRewardCallback = RewardEarnedCallback(onUserEarnedReward)
                val onAdFailedToShowCallback = AdErrorCallback(reward, onAdFailedToShow)
                val onAdImpressionCallback = ShowAdCallback(reward, onAdImpression, activity)

                Log.d("RewardAdUnit", "showAd: " + readyAd.adUnitName)

                if (readyAd.isEnabled) {
                    // Status is read again here, so a unit that changed since the search above
                    // falls into one of the other branches.
                    when (readyAd.getStatus()) {
                        AdStatus.None, AdStatus.Loading -> {
                            Log.e("RewardAdUnit", "showAd: " + readyAd.adUnitName + " not ready")
                        }
                        AdStatus.Ready -> {
                            // onNextAction goes into FullScreenCallback, which decides when the
                            // apply runs once the ad is on screen.
                            val fullScreenContentCallback = FullScreenCallback(activity, readyAd, onAdClicked, onNextAction, onAdFailedToShowCallback, onAdImpressionCallback, onAdShowed)
                            when (readyAd.adType) {
                                RewardAdUnit.AdType.Reward -> {
                                    val rewardedAd = readyAd.ad?.rewardedAd
                                    if (rewardedAd == null) {
                                        // A Ready unit with no loaded ad object is reported as a
                                        // failure to show.
                                        onAdFailedToShowCallback.invoke(AdErrorResult("Reward ad is null"))
                                    } else {
                                        rewardedAd.fullScreenContentCallback = fullScreenContentCallback
                                        rewardedAd.show(activity) { onUserEarnedRewardCallback(it) }
                                    }
                                }
                                RewardAdUnit.AdType.RewardInterstitial -> {
                                    val rewardedInterstitialAd = readyAd.ad?.rewardedInterstitialAd
                                    if (rewardedInterstitialAd == null) {
                                        onAdFailedToShowCallback.invoke(AdErrorResult("Reward ad is null"))
                                    } else {
                                        rewardedInterstitialAd.fullScreenContentCallback = fullScreenContentCallback
                                        rewardedInterstitialAd.show(activity) { onUserEarnedRewardCallback(it) }
                                    }
                                }
                                else -> {}
                            }
                        }
                        AdStatus.Failure -> Log.e("RewardAdUnit", "showAd: " + readyAd.adUnitName + " failed to load ")
                        AdStatus.Shown ->  onAdFailedToShowCallback.invoke(AdErrorResult("Reward ad is already shown"))
                    }
                } else {
                    Log.e("RewardAdUnit", "showAd: " + readyAd.adUnitName + " is disabled")
                }
            } else {
                // No unit is ready, so the group reloads and this tap ends with neither an ad nor
                // an apply.
                reward.load(activity)
            }
        } else {
            Log.e("RewardAdGroup", "showAd: " + reward.groupName + " not ready")
            onNextAction.invoke()
        }
    }
}
