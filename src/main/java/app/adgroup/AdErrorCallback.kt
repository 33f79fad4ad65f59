package app.adgroup

import ads.model.AdErrorResult
import android.util.Log

/**
 * Show-failure callback of the reward group: logs, then forwards the error.
 */
class AdErrorCallback(
    private val adGroup: RewardAdGroup,
    private val onAdFailedToShow: (AdErrorResult?) -> Unit,
) : (AdErrorResult?) -> Unit {
    override fun invoke(error: AdErrorResult?) {
        Log.e("RewardAdGroup", "showAd: ${adGroup.groupName} onAdFailedToShow: ${error?.message()}")
        onAdFailedToShow(error)
    }
}
