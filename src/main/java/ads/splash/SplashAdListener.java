/*
 * Drives a splash interstitial's MAX events toward the next step of the splash flow. Display sets
 * a flag on AppOpenMax and stores the impression time. Hide clears the flag and, when the activity
 * is resumed, calls the listener's onNextAction and closes the manager's loading dialog. A display
 * failure moves on the same way, while load events are ignored. Clicks are logged for analytics
 * and forwarded.
 */
package ads.splash;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import analytics.AdEventLogger;
import androidx.lifecycle.Lifecycle;
import androidx.appcompat.app.AppCompatActivity;
import ads.loader.MaxInterstitialHelper;

import com.ads.control.applovin.AppOpenMax;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.talvinia.app.firstopen.SplashInter2FloorActivity;

import listeners.SplashInterstitialListener;

public final class SplashAdListener implements MaxAdListener {
    public final MaxInterstitialManager manager;
    public final Context activity;
    public final SplashInterstitialListener callback;
    public final boolean reloadOnHide;
    public final MaxInterstitialAd ad;

    /**
     * The activity is kept as a Context and later cast to AppCompatActivity in onAdHidden;
     * reloadOnHide is set to false here.
     */
    public SplashAdListener(MaxInterstitialManager maxInterstitialManager, SplashInter2FloorActivity splashInter2FloorActivity, MaxInterstitialHelper maxInterstitialHelper, MaxInterstitialAd maxInterstitialAd) {
        this.manager = maxInterstitialManager;
        this.activity = splashInter2FloorActivity;
        this.callback = maxInterstitialHelper;
        this.reloadOnHide = false;
        this.ad = maxInterstitialAd;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        AdEventLogger.logAdClick(this.activity, maxAd.getAdUnitId());
        SplashInterstitialListener listener = this.callback;
        if (listener != null) {
            listener.onAdClicked();
        }
        this.manager.getClass();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // The splash flow moves on even though the ad never showed. The dialog is closed only when
        // a listener exists, and an exception from dismiss is printed instead of propagated.
        Log.e("AppLovin", "onAdDisplayFailed: " + maxError.getMessage());
        SplashInterstitialListener listener = this.callback;
        if (listener != null) {
            listener.onNextAction();
            Dialog dialog = this.manager.loadingDialog;
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        // Set to true here and back to false in onAdHidden, so the flag is true between display
        // and hide of this interstitial.
        AppOpenMax.d().i = true;
        // Records the display time in milliseconds in a private preferences file.
        this.activity.getSharedPreferences("apero_ad_pref", Context.MODE_PRIVATE).edit().putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply();
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        AppOpenMax.d().i = false;
        Context context = this.activity;
        SplashInterstitialListener listener = this.callback;
        // The next action runs only when the activity is at least RESUMED. A hide while it is in
        // the background skips onNextAction and leaves the dialog open. The context must be a
        // AppCompatActivity, or the cast throws.
        if (listener != null && ((AppCompatActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            listener.onNextAction();
            // With reloadOnHide set, a new load starts only if the ad is not already ready, so a
            // ready ad is not reloaded.
            if (this.reloadOnHide) {
                this.manager.getClass();
                MaxInterstitialAd maxInterstitialAd = this.ad;
                if (maxInterstitialAd != null && !maxInterstitialAd.isReady()) {
                    maxInterstitialAd.loadAd();
                }
            }
            Dialog dialog = this.manager.loadingDialog;
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This log line runs even with no listener, so the AppCompatActivity cast must succeed on
        // every hide.
        Log.d("AppLovin", "onAdHidden: " + ((AppCompatActivity) context).getLifecycle().getCurrentState());
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
    }
}
