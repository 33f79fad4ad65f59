// Stand-in for the ad helper library's AdMob splash show callback (obfuscated g3.g_2, as
// app/ads/SplashActivity reaches it): hands the show events to the splash callback.
package g3

import ads.model.AdErrorResult
import android.app.Activity
import com.ads.control.admob.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

open class g_2(
    @JvmField val manager: i_2,
    @JvmField val adapter: h3.a_2,
    @JvmField val activity: Activity?,
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        AppOpenManager.getInstance().s = true
        adapter.onShown()
    }

    override fun onAdImpression() = adapter.onImpression()

    override fun onAdClicked() = adapter.onClicked()

    override fun onAdDismissedFullScreenContent() {
        AppOpenManager.getInstance().s = false
        adapter.l()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppOpenManager.getInstance().s = false
        adapter.onFailedToShow(AdErrorResult(adError))
    }
}
