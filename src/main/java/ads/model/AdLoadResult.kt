package ads.model

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

/**
 * A loaded reward ad: a rewarded ad or a rewarded interstitial.
 */
class AdLoadResult private constructor(
    @JvmField val rewardedAd: RewardedAd?,
    @JvmField val rewardedInterstitialAd: RewardedInterstitialAd?,
) {
    constructor(rewardedAd: RewardedAd) : this(rewardedAd, null)

    constructor(rewardedInterstitialAd: RewardedInterstitialAd) : this(null, rewardedInterstitialAd)
}
