/*
 * Stores a loaded interstitial in ItemThemeFragment's shared field. On a load failure, it
 * schedules another InterstitialLoader through the fragment after one second.
 */
package app.theme

import com.google.android.gms.ads.interstitial.InterstitialAd
import interstitial.InterstitialCallback

class InterstitialRetryCallback(private val adManager: ItemThemeFragment) : InterstitialCallback() {
    override fun storeAd(ad: InterstitialAd) {
        ItemThemeFragment.interstitialAd = ad
    }

    override fun onAdFailedToLoad() {
        // Retry loading one second after a failure
        adManager.postDelayed(1000L, InterstitialLoader(adManager))
    }
}
