/*
 * Runs when the splash wait times out. It marks the timeout on the manager, then shows the
 * interstitial if it is ready. Otherwise it tells the callback the ad is not ready and clears the
 * manager's loadingSplash flag.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import callbacks.SplashAdCallback;

import com.applovin.mediation.ads.MaxInterstitialAd;

public final class SplashTimeoutRunnable implements Runnable {
    public final MaxInterstitialManager manager;
    public final boolean showImmediately;
    public final Context context;
    public final AdCallback listener;

    public SplashTimeoutRunnable(MaxInterstitialManager maxInterstitialManager, Context context, SplashAdCallback callback) {
        this.manager = maxInterstitialManager;
        this.showImmediately = true;
        this.context = context;
        this.listener = callback;
    }

    @Override
    public final void run() {
        MaxInterstitialManager maxInterstitialManager = this.manager;
        maxInterstitialManager.getClass();
        Log.e("AppLovin", "loadSplashInterstitialAds: on timeout");
        // The timeout flag is set before the ready check, so it is recorded whether or not an ad
        // is shown.
        maxInterstitialManager.timeoutElapsed = true;
        MaxInterstitialAd maxInterstitialAd = maxInterstitialManager.interstitialAd;
        AdCallback adCallback = this.listener;
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
            Log.i("AppLovin", "loadSplashInterstitialAds:show ad on timeout ");
            if (this.showImmediately) {
                maxInterstitialManager.showSplashAd((Activity) this.context, adCallback);
                return;
            } else {
                adCallback.onSkipped();
                return;
            }
        }
        // loadingSplash is cleared only when a callback exists; with a null callback, an unready
        // ad leaves the flag unchanged.
        if (adCallback != null) {
            adCallback.onNotReady();
            maxInterstitialManager.loadingSplash = false;
        }
    }
}
