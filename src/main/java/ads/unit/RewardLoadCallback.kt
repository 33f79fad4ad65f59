/*
 * Turns the callback-based rewarded ad load into a resumed coroutine. A failure resumes the
 * continuation with (null, error), and a success attaches a RewardPaidEventListener and resumes
 * with (AdLoadResult, null).
 */
package ads.unit

import ads.model.AdLoadResult
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.CancellableContinuation
import app.ads.AdLogger.log
import kotlin.coroutines.resume

class RewardLoadCallback(
  private val adUnit: RewardAdUnit,
  private val continuation: CancellableContinuation<Pair<AdLoadResult?, AdError?>>,
  private val context: Context): RewardedAdLoadCallback()
{

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("RewardAdUnit", "loadAds: " + adUnit.adUnitName + " onAdFailedToLoad: " + adError)
        log(this, "NativeAdGroup: internalLoadAds: onAdFailedToLoad")
        // The continuation accepts only one resume, and a second one on it throws
        // IllegalStateException.
        continuation.resume(Pair(null, adError))
    }

    override fun onAdLoaded(ad: RewardedAd) {
        Log.i("RewardAdUnit", "loadAds: " + adUnit.adUnitName + " onAdLoaded")
        // Set before resuming, so paid events are tracked from the moment the caller receives the
        // ad.
        ad.onPaidEventListener = RewardPaidEventListener(context, ad)

        val adLoadResult = AdLoadResult(ad)
        continuation.resume(Pair(adLoadResult, null))
    }
}
