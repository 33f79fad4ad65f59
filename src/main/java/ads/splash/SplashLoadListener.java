/*
 * Forwards every MAX event of the splash interstitial to the AdCallback it was built with, reading
 * and writing state on the MaxInterstitialManager. A finished load shows the ad only according to
 * the manager's two timing flags. A failed load cancels the manager's pending timeout and reports
 * once through loadingSplash. Display and hide set the AppOpenMax singleton's field i to true and
 * then false, and clicks go to AdEventLogger before the callback hears of them.
 */
package ads.splash;

import android.app.Activity;
import android.util.Log;

import analytics.AdEventLogger;

import com.ads.control.applovin.AppOpenMax;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Listens to the splash interstitial from its load to its close. A load that ends after the
 * minimum delay shows the ad at once; before it, SplashDelayRunnable shows it; after the timeout,
 * SplashTimeoutRunnable has already moved on.
 */
public final class SplashLoadListener implements MaxAdListener {
    public final MaxInterstitialManager manager;
    public final Activity activity;
    public final AdCallback callback;

    public SplashLoadListener(MaxInterstitialManager maxInterstitialManager, Activity activity, AdCallback callback) {
        this.manager = maxInterstitialManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        Log.i("AppLovin", "loadSplashInterstitialAds: onAdLoaded");
        if (manager.delayElapsed && !manager.timeoutElapsed) {
            manager.showSplashAd(activity, callback);
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.e("AppLovin", "loadSplashInterstitialAds: onAdLoadFailed " + maxError.getMessage());
        // Cancelling first keeps the timeout from running after the failure is handled; with
        // either field null there is nothing to cancel.
        if (manager.timeoutHandler != null && manager.timeoutRunnable != null) {
            manager.timeoutHandler.removeCallbacks(manager.timeoutRunnable);
        }
        // Clearing loadingSplash before the call means a further failure, while it stays false,
        // reports nothing.
        if (manager.loadingSplash) {
            manager.loadingSplash = false;
            callback.onLoadFailed(maxError);
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        AppOpenMax.getInstance().i = true;
        callback.onDisplayed();
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        AppOpenMax.getInstance().i = false;
        callback.onHidden();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        callback.onDisplayFailed(maxError);
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        AdEventLogger.logAdClick(activity, maxAd.getAdUnitId());
        callback.onClick();
    }
}
