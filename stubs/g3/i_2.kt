// Stand-in for the ad helper library's AdMob splash-interstitial manager (obfuscated g3.i_2, as
// app/ads/SplashActivity reaches it): loads the splash interstitial, holds it and shows it.
package g3

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class i_2 private constructor() {
    /** When set, a loaded splash ad is only reported (onAdSplashReady) and the app shows it. */
    @JvmField var o = false

    /** The splash ad loaded by d(). */
    @JvmField var n: InterstitialAd? = null

    /** A splash ad that arrived after the timeout, kept for a later show. */
    @JvmField var m: InterstitialAd? = null

    /** The 1 s minimum delay has passed. */
    @JvmField var j = false

    /** The 20 s timeout has passed. */
    @JvmField var e = false

    /** A splash load is under way ("ShowLoadingSplash"). */
    @JvmField var g = false

    /** Handler and runnable of the pending timeout. */
    @JvmField var b: Handler? = null
    @JvmField var c: Runnable? = null

    /** Loads the splash interstitial; the result goes to callback. */
    fun d(context: Context, adUnitId: String, callback: p_2) {
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), callback)
    }

    /** Shows n once. */
    fun f(activity: Activity, callback: g_2) {
        val ad = n
        n = null
        show(activity, ad, callback)
    }

    /** Shows m once. */
    fun e(activity: Activity, callback: h_2) {
        val ad = m
        m = null
        show(activity, ad, callback)
    }

    fun cancelTimeout() {
        val runnable = c ?: return
        b?.removeCallbacks(runnable)
    }

    private fun show(activity: Activity, ad: InterstitialAd?, callback: g_2) {
        cancelTimeout()
        g = false
        if (ad == null || activity.isFinishing || activity.isDestroyed) {
            callback.adapter.l()
            return
        }
        ad.fullScreenContentCallback = callback
        callback.adapter.onShowing()
        ad.show(activity)
    }

    companion object {
        private val instance = i_2()

        @JvmStatic
        fun c(): i_2 = instance
    }
}
