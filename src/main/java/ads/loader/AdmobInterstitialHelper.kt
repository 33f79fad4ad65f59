package ads.loader

import ads.model.AdWrapper
import android.app.Activity
import callbacks.AdEventCallback

/**
 * One AdMob interstitial show: the caller's callback and the ad. proceed() moves the caller on,
 * whether the ad was shown, skipped or failed.
 */
class AdmobInterstitialHelper(
    val callback: AdEventCallback,
    val activity: Activity,
    val interstitialAd: AdWrapper?,
) {
    fun proceed() {
        callback.onNextAction()
    }
}
