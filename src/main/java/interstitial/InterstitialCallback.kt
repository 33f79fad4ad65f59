package interstitial

import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Callback of the AdMob interstitial manager, for loading ([storeAd], [onAdFailedToLoad]) and for
 * showing ([onShow], [onAdDismissed], [onAdClosed], [onNextAction]: go on with what the ad
 * interrupted). [loadInterstitial] lets a listener request the next ad. Every method does nothing
 * unless overridden.
 */
open class InterstitialCallback {
    open fun onNextAction() {}
    open fun onShow() {}
    open fun onAdDismissed() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad() {}
    open fun storeAd(ad: InterstitialAd) {}
    open fun loadInterstitial() {}
}
