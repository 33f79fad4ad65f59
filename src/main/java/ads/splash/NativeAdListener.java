/*
 * Turns MAX native ad events into AdCallback calls. A click is logged for analytics and reported
 * through onClick. A load failure is logged and passed to onLoadFailed. A loaded ad view is passed
 * to onNativeAdLoaded.
 */
package ads.splash;

import android.util.Log;

import analytics.AdEventLogger;
import callbacks.NativeAdLoader;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class NativeAdListener extends MaxNativeAdListener {
    public final MaxInterstitialManager manager;
    public final AdCallback listener;

    /**
     * The NativeAdLoader.Callback is kept as an AdCallback and is called without null checks, so
     * it must not be null.
     */
    public NativeAdListener(MaxInterstitialManager maxInterstitialManager, NativeAdLoader.Callback callback) {
        this.manager = maxInterstitialManager;
        this.listener = callback;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        Log.e("AppLovin", "onNativeAdClicked: ");
        MaxInterstitialManager maxInterstitialManager = this.manager;
        // The analytics context comes from the manager, so a null manager throws here before
        // onClick runs.
        AdEventLogger.logAdClick(maxInterstitialManager.context, maxAd.getAdUnitId());
        this.listener.onClick();
        maxInterstitialManager.getClass();
    }

    @Override
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        Log.e("AppLovin", "onAdFailedToLoad: " + maxError.getMessage());
        this.listener.onLoadFailed(maxError);
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        Log.d("AppLovin", "onNativeAdLoaded ");
        AdCallback adCallback = this.listener;
        adCallback.getClass();
        adCallback.onNativeAdLoaded(maxNativeAdView, maxAd);
    }
}
