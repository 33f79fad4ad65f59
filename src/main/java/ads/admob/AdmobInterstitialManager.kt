/*
 * One shared instance holds the interstitial flow's loading dialog and show counter, plus a switch
 * that can turn showing off. loadInterstitialAd only loads the ad and hands it to the callback.
 * The caller keeps it and later passes it to show, which attaches full-screen listeners and shows
 * it. populateNativeAd fills a NativeAdView whose layout holds the expected child IDs.
 */
package ads.admob

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ads.control.admob.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.xmassanta.livewallpaper.santaclaus.R
import interstitial.InterstitialCallback

/**
 * AdMob side of the ad layer: the loading dialog and show counter of the interstitial flow, the
 * load and show of a screen's own interstitial, and native ad population.
 */
class AdmobInterstitialManager private constructor() {

    var showCounter = 0
    var loadingDialog: Dialog? = null
    /**
     * Read only by show; while false, every show call goes straight to onNextAction.
     */
    private var adsAllowed = true

    fun setAdsAllowed(allowed: Boolean) {
        adsAllowed = allowed
    }

    /**
     * Loads an interstitial for a screen of its own; the ad is handed to callback.storeAd.
     */
    fun loadInterstitialAd(context: Context, adUnitId: String, callback: InterstitialCallback) {
        // Each call sends a new request, and a failed load reaches the callback without the error
        // details.
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) = callback.storeAd(ad)
            override fun onAdFailedToLoad(error: LoadAdError) = callback.onAdFailedToLoad()
        })
    }

    /**
     * Shows ad over activity; with no ad, or ads not allowed, the caller moves on at once.
     */
    fun show(activity: Activity, ad: InterstitialAd?, callback: InterstitialCallback) {
        if (ad == null || !adsAllowed) {
            callback.onNextAction()
            return
        }
        // Dismissal and show failure both end in onNextAction. Only dismissal also reports
        // onAdDismissed, and a failure's error is dropped.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                AppOpenManager.getInstance().s = true
                callback.onShow()
            }

            override fun onAdDismissedFullScreenContent() {
                AppOpenManager.getInstance().s = false
                callback.onAdDismissed()
                callback.onNextAction()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AppOpenManager.getInstance().s = false
                callback.onNextAction()
            }
        }
        ad.show(activity)
    }

    fun populateNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
        // Each view is looked up by ID inside adView. A missing ID leaves that view null, and the
        // safe casts below then skip it.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        (adView.headlineView as? TextView)?.text = nativeAd.headline
        (adView.bodyView as? TextView)?.text = nativeAd.body
        (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
        (adView.advertiserView as? TextView)?.text = nativeAd.advertiser
        // The icon is set only when the ad has one with a drawable; otherwise the image view keeps
        // what the layout gave it.
        nativeAd.icon?.drawable?.let { (adView.iconView as? ImageView)?.setImageDrawable(it) }
        // Registers the ad with the view last, after its asset views are assigned and filled.
        adView.setNativeAd(nativeAd)
    }

    companion object {
        /**
         * Created eagerly with the companion, so every caller shares the same dialog, counter and
         * switch.
         */
        private val instance = AdmobInterstitialManager()

        @JvmStatic
        fun getInstance(): AdmobInterstitialManager = instance
    }
}
