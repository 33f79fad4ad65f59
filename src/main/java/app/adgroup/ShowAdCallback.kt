/*
 * Function callback run on an ad impression that logs it, forwards the string to onAdImpression,
 * then asks the reward ad group to load again with the stored activity.
 */
package app.adgroup

import android.util.Log
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function1

class ShowAdCallback(
    private val adGroup: RewardAdGroup,
    private val onAdImpression: (String) -> Unit,
    private val activity: FragmentActivity
): Function1<String, Unit> {

    private val shouldShow = true

    override fun invoke(p1: String) {
        Log.d("RewardAdGroup", "showAd: ${adGroup.groupName} onAdImpression")
        onAdImpression(p1)
        if (shouldShow) {
            adGroup.load(activity)
        }
    }
}
