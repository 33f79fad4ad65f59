/*
 * One-argument handler that only logs the owner's ad unit name together with the given throwable.
 */
package ads.unit

import android.util.Log

class RewardCancelHandler(private val owner: RewardAdUnit) : Function1<Throwable?, Unit> {
    override fun invoke(th: Throwable?) {
        Log.e("RewardAdUnit", "loadAds: " + owner.adUnitName + " canceled: ", th)
    }
}
