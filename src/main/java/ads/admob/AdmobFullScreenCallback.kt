/*
 * Relays one interstitial's full-screen events to the helper's callback. It sets the
 * AppOpenManager flag s to true on show and to false when the ad is dismissed or fails. Dismissal
 * and failure both close the manager's loading dialog, clear it, notify the caller and then call
 * helper.proceed, so either ending moves the caller on.
 */
package ads.admob

import ads.loader.AdmobInterstitialHelper
import ads.model.AdErrorResult
import android.app.Activity
import android.content.Context
import com.ads.control.admob.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Show events of an interstitial shown through the interstitial flow. An impression records the
 * time (apero_ad_pref) and the per-unit count (setting_admod.pref) that the flow's caps read; a
 * dismissal or a failure closes the loading dialog and moves on.
 */
class AdmobFullScreenCallback(
    private val activity: Activity,
    private val manager: AdmobInterstitialManager,
    private val helper: AdmobInterstitialHelper,
    private val ad: InterstitialAd,
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AppOpenManager.getInstance().s = true
        helper.callback.onAdShown()
    }

    override fun onAdImpression() {
        activity.getSharedPreferences("apero_ad_pref", Context.MODE_PRIVATE).edit()
            .putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply()
        val prefs = activity.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE)
        // The count is keyed by the ad unit ID and starts from 0 when the key is absent, so the
        // first impression stores 1.
        prefs.edit().putInt(ad.adUnitId, prefs.getInt(ad.adUnitId, 0) + 1).apply()
        helper.callback.onAdImpression()
    }

    override fun onAdClicked() {
        helper.callback.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        AppOpenManager.getInstance().s = false
        dismissDialog()
        helper.callback.onAdClosed()
        helper.proceed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppOpenManager.getInstance().s = false
        dismissDialog()
        helper.callback.onAdFailedToShow(AdErrorResult(adError))
        helper.proceed()
    }

    private fun dismissDialog() {
        try {
            manager.loadingDialog?.takeIf { it.isShowing }?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even when dismiss threw, so the manager keeps no reference to this dialog after
        // the ad ends.
        manager.loadingDialog = null
    }
}
