/*
 * Holds an interstitial from AdMob or MAX. isReady counts a held AdMob ad as ready, but a MAX ad
 * only when it reports itself ready.
 */
package ads.model

import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * A loaded interstitial of either network.
 */
class AdWrapper @JvmOverloads constructor(@JvmField var admobInterstitial: InterstitialAd? = null) {
    @JvmField var maxInterstitial: MaxInterstitialAd? = null

    @JvmField var state: State? = null

    enum class State { AD_LOADED }

    fun isReady(): Boolean = admobInterstitial != null || maxInterstitial?.isReady == true
}
