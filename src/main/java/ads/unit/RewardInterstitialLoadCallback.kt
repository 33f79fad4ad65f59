/*
 * Receives the result of one rewarded-interstitial request started by RewardAdUnit.loadOnce and
 * resumes that suspended call with exactly one of the two pair slots filled.
 */
package ads.unit

import android.content.Context
import android.util.Log
import ads.model.AdLoadResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class RewardInterstitialLoadCallback(
    private val owner: RewardAdUnit,
    private val continuation: CancellableContinuation<Pair<AdLoadResult?, AdError?>>,
    private val context: Context
) : RewardedInterstitialAdLoadCallback() {
    public override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("RewardAdUnit", "loadAds: " + owner.adUnitName + " onAdFailedToLoad: " + adError)
        // Failure resumes loadOnce with (null, error).
        continuation.resume(Pair<AdLoadResult?, AdError?>(
            null,
            adError
        ))
    }

    public override fun onAdLoaded(ad: RewardedInterstitialAd) {
        Log.i("RewardAdUnit", "loadAds: " + owner.adUnitName + " onAdLoaded")
        // Revenue logging is attached before the ad is handed on, so every paid event of this ad
        // reaches PaidEventLogger.
        ad.onPaidEventListener = PaidEventLogger(context, ad)
        // Success resumes loadOnce with (ad, null).
        continuation.resume(Pair<AdLoadResult?, AdError?>(AdLoadResult(ad), null))
    }
}
