// Stand-in for an internal class of the ad helper library (com.ads.control) that app.theme.InterstitialLoader
// reaches under this obfuscated name (the library is not available here). Called members only.
package d3

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import interstitial.InterstitialCallback

/** Hands an AdMob interstitial load result on to the given [InterstitialCallback]. */
class InterstitialLoadCallback(private val callback: InterstitialCallback) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        callback.storeAd(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback.onAdFailedToLoad()
    }
}
