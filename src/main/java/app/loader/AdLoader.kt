package app.loader

import ads.admob.AdmobInterstitialManager
import ads.model.AdErrorResult
import ads.model.AdWrapper
import ads.model.NativeAdWrapper
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import callbacks.AdEventCallback
import ads.splash.AdCallback
import ads.splash.MaxInterstitialManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.talvinia.app.App
import com.xmassanta.livewallpaper.santaclaus.R
import java.util.WeakHashMap

/**
 * Entry point of the ad network layer: starts the ad SDK and loads interstitial and native ads
 * from the network that config.adType picks (0 AdMob, 1 AppLovin MAX), reporting to an
 * AdEventCallback.
 */
class AdLoader private constructor() {

    class Config {
        var adType: Int = 0
    }

    val config = Config()

    /** The layout each loaded native ad was requested for. */
    private val layouts = WeakHashMap<NativeAdWrapper, Int>()

    /**
     * Starts the ad SDK, once consent allows ads to be requested.
     */
    fun preload() {
        if (config.adType == 1) {
            MaxInterstitialManager.getInstance().init(App.app, AdCallback())
        } else {
            MobileAds.initialize(App.app)
        }
    }

    /**
     * Loads an interstitial; the ad arrives through callback.onAdLoaded as an AdWrapper.
     */
    fun load(context: Context, adUnitId: String, callback: AdEventCallback) {
        if (config.adType == 1) {
            MaxInterstitialManager.getInstance().getInterstitialAds(context, adUnitId, callback)
            return
        }
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) = callback.onAdLoaded(AdWrapper(ad))
            override fun onAdFailedToLoad(error: LoadAdError) = callback.onAdFailedToLoad(AdErrorResult(error))
        })
    }

    /**
     * Loads a native ad; layoutRes is the layout populateNativeAdView later shows it in (0: the
     * caller shows it itself).
     */
    fun load(context: Context, adUnitId: String, layoutRes: Int, callback: AdEventCallback) {
        com.google.android.gms.ads.AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd ->
                callback.onNativeAdLoaded(NativeAdWrapper(nativeAd).also { layouts[it] = layoutRes })
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = callback.onAdFailedToLoad(AdErrorResult(error))
                override fun onAdImpression() = callback.onAdImpression()
                override fun onAdClicked() = callback.onAdClicked()
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Puts a loaded native ad into frame, in the layout it was loaded for.
     */
    fun populateNativeAdView(activity: Activity, nativeAd: NativeAdWrapper, frame: FrameLayout) {
        val layoutRes = layouts[nativeAd]?.takeIf { it != 0 } ?: R.layout.layout_native_ads_language_new
        val view = LayoutInflater.from(activity).inflate(layoutRes, frame, false)
        // A layout may wrap the NativeAdView as its first child.
        val adView = if (view is NativeAdView) view else (view as ViewGroup).getChildAt(0) as NativeAdView
        AdmobInterstitialManager.getInstance().populateNativeAd(nativeAd.nativeAd, adView)
        frame.removeAllViews()
        frame.addView(view)
        frame.visibility = View.VISIBLE
    }

    companion object {
        private val instance = AdLoader()

        @JvmStatic
        fun getInstance(): AdLoader = instance
    }
}
