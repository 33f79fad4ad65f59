/*
 * Runs after a delay once the loading dialog is up, and shows the interstitial. If the activity
 * has gone, it closes the dialog and lets the caller move on instead.
 */
package ads.admob

import ads.loader.AdmobInterstitialHelper
import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Posted 800 ms after the loading dialog appeared: shows the interstitial over it.
 */
class AdmobDelayedShowAction(
    private val activity: Activity,
    private val manager: AdmobInterstitialManager,
    private val helper: AdmobInterstitialHelper,
    private val ad: InterstitialAd,
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) {
            manager.loadingDialog?.takeIf { it.isShowing }?.dismiss()
            helper.proceed()
            return
        }
        ad.show(activity)
    }
}
