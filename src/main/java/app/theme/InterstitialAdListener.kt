/*
 * Handles the interstitial shown when a theme item is tapped, and navigates to the sound screen
 * once the ad ends. Dismissed, failed and closed each raise ItemThemeFragment.interHomeShow and
 * then navigate, but only while the shared shownFlag is false. This way a dismissal followed by a
 * close causes a single navigation. loadInterstitial clears the cached ad and asks for a new one,
 * storing it in the same static field.
 */
package app.theme

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd
import interstitial.InterstitialCallback
import ads.admob.AdmobInterstitialManager
import kotlin.jvm.internal.Ref
import model.SoundItem

class InterstitialAdListener(
    private val adManager: ItemThemeFragment,
    private val shownFlag: Ref.BooleanRef,
    private val sound: SoundItem
) : InterstitialCallback() {

    override fun onAdDismissed() {
        // The counter rises on every callback, including ones that find navigation already done.
        ItemThemeFragment.interHomeShow++
        if (!shownFlag.element) {
            ItemThemeFragment.navigateToSound(adManager, sound, adManager.themeType)
            shownFlag.element = true
        }
    }

    override fun onAdFailedToLoad() {
        Log.e(adManager.TAG,"inter_home onItemClicked: onAdFailedToLoad")

        ItemThemeFragment.interHomeShow++
        if (!shownFlag.element) {
            ItemThemeFragment.navigateToSound(adManager, sound, adManager.themeType)
            shownFlag.element = true
        }
    }

    override fun onAdClosed() {
        ItemThemeFragment.interHomeShow++
        if (!shownFlag.element) {
            ItemThemeFragment.navigateToSound(adManager, sound, adManager.themeType)
            shownFlag.element = true
        }
    }

    override fun loadInterstitial() {
        // The old ad is cleared first, so the field stays null until storeAd delivers the new one.
        ItemThemeFragment.interstitialAd = null
        AdmobInterstitialManager.getInstance().loadInterstitialAd(
            adManager.requireContext(),
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            object : InterstitialCallback() {
                override fun storeAd(ad: InterstitialAd) {
                    ItemThemeFragment.interstitialAd = ad
                }
            })
    }
}
