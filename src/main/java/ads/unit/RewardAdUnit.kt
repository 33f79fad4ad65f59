package ads.unit

import ads.model.AdLoadResult
import ads.status.AdStatus
import android.content.Context
import android.util.Log
import billing.BillingManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Reward slot: a rewarded ad or a rewarded interstitial, as adType says.
 */
class RewardAdUnit(adUnitId: String, adUnitName: String, val adType: AdType) : AdUnit<AdLoadResult>(adUnitId, adUnitName) {
    enum class AdType { Reward, RewardInterstitial }

    /**
     * One request; resumes with (ad, null) on success and (null, error) on failure.
     */
    suspend fun loadOnce(context: Context): Pair<AdLoadResult?, AdError?> =
        suspendCancellableCoroutine { continuation ->
            val adRequest = AdRequest.Builder().build()
            when (adType) {
                AdType.Reward -> RewardedAd.load(context, adUnitId, adRequest, RewardLoadCallback(this, continuation, context))
                AdType.RewardInterstitial -> RewardedInterstitialAd.load(context, adUnitId, adRequest, RewardInterstitialLoadCallback(this, continuation, context))
            }
            continuation.invokeOnCancellation(RewardCancelHandler(this))
        }

    /**
     * Returns true when an ad was stored or none is needed; false when disabled, purchased, on
     * timeout or when every attempt fails. timeoutMillis covers all retries + 1 attempts.
     */
    suspend fun loadAd(context: Context, timeoutMillis: Long = 30000L, retries: Int = 0): Boolean {
        if (!isEnabled) {
            Log.i("RewardAdUnit", "loadAds: $adUnitName is disabled")
            return false
        }
        if (BillingManager.getInstance().isPurchased) {
            Log.i("RewardAdUnit", "loadAds: $adUnitName isPurchased")
            return false
        }
        if (!isAvailable()) {
            Log.i("RewardAdUnit", "loadAds: $adUnitName doesn't need to be loaded")
            return true
        }
        Log.i("RewardAdUnit", "loadAds: $adUnitName loading")
        statusState.value = AdStatus.Loading
        return withContext(Dispatchers.Main) {
            RewardLoadCoroutine(timeoutMillis, this@RewardAdUnit, retries, context).load()
        }
    }
}
