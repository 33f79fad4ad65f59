/*
 * Loads an interstitial ad when invoked, unless BillingManager reports ads removed, and first
 * creates the AdManager instance if none exists. Load results go to an InterstitialLoadCallback
 * that wraps an InterstitialRetryCallback for the same host fragment.
 */
package app.theme

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import d3.AdManager
import d3.InterstitialLoadCallback
import billing.BillingManager

class InterstitialLoader(private val host: ItemThemeFragment) : () -> Unit {
    override fun invoke() {
        try {
            if (!BillingManager.getInstance().isAdsRemoved) {
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager()
                }

                InterstitialAd.load(
                    host.requireContext(),
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    AdRequest.Builder().build(),
                    InterstitialLoadCallback(InterstitialRetryCallback(host))
                )
            }
        } catch (e: Exception) {
        }
    }
}
