/*
 * A Runnable with two jobs, selected by type. Type 0 runs after the splash delay: it shows the
 * manager's interstitial if it is ready, and otherwise marks the delay as elapsed on the manager.
 * Type 1 reuses the same fields to pass a show flag, a listener, an ad and an error to gc_2.p.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import callbacks.SplashAdCallback;

import com.applovin.impl.gc_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public final class SplashDelayRunnable implements Runnable {
    public final int type;
    public final Object manager;
    public final boolean showImmediately;
    public final Object context;
    public final Object listener;

    public SplashDelayRunnable(MaxInterstitialManager maxInterstitialManager, Context context, SplashAdCallback callback) {
        this.type = 0;
        this.manager = maxInterstitialManager;
        this.showImmediately = true;
        this.context = context;
        this.listener = callback;
    }

    /**
     * The fields hold other types here: manager holds the listener, context the MaxAd and listener
     * the MaxError, and the default branch of run casts them back.
     */
    public SplashDelayRunnable(boolean show, MaxAdListener interstitialAdListener, MaxAd maxAd, MaxError error) {
        this.type = 1;
        this.showImmediately = show;
        this.manager = interstitialAdListener;
        this.context = maxAd;
        this.listener = error;
    }

    @Override
    public final void run() {
        boolean show = this.showImmediately;
        Object callbackObj = this.listener;
        Object context = this.context;
        Object manager = this.manager;
        switch (this.type) {
            case 0:
                MaxInterstitialManager maxInterstitialManager = (MaxInterstitialManager) manager;
                Context activityContext = (Context) context;
                AdCallback listener = (AdCallback) callbackObj;
                MaxInterstitialAd maxInterstitialAd = maxInterstitialManager.interstitialAd;
                if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                    Log.i("AppLovin", "loadSplashInterstitialAds:show ad on delay ");
                    if (show) {
                        // The stored context must be an Activity for this cast.
                        maxInterstitialManager.showSplashAd((Activity) activityContext, listener);
                        return;
                    } else {
                        listener.onSkipped();
                        return;
                    }
                }
                Log.i("AppLovin", "loadSplashInterstitialAds: delay validate");
                // A missing or unready ad does not notify the listener; the flag only records that
                // the delay has passed.
                maxInterstitialManager.delayElapsed = true;
                return;
            default:
                gc_2.p(show, (MaxAdListener) manager, (MaxAd) context, (MaxError) callbackObj);
                return;
        }
    }
}
