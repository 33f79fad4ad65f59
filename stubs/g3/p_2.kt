// Stand-in for the ad helper library's splash load callback (obfuscated g3.p_2, as
// app/ads/SplashActivity reaches it): once the 1 s delay has passed a loaded ad shows at once,
// before that the step shows it; an ad arriving after the timeout is kept in m.
package g3

import ads.model.AdErrorResult
import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class p_2(
    private val manager: i_2,
    private val activity: Activity,
    private val adapter: h3.c_2,
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        if (manager.e) {
            manager.m = ad
            return
        }
        manager.n = ad
        if (manager.o) {
            manager.cancelTimeout()
            adapter.onSplashReady()
        } else if (manager.j) {
            manager.f(activity, g_2(manager, adapter, activity))
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        manager.cancelTimeout()
        manager.g = false
        if (!manager.e) adapter.onFailedToLoad(AdErrorResult(error))
    }
}
