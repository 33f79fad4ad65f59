/*
 * Listens to a MAX interstitial only to record events: a click is logged through AdEventLogger
 * under the ad unit id, load results go to the log, and display and hide events are ignored.
 */
package ads.splash;

import android.content.Context;
import android.util.Log;

import analytics.AdEventLogger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class InterstitialAdListener implements MaxAdListener {
    public final MaxInterstitialManager manager;
    public final Context context;

    public InterstitialAdListener(MaxInterstitialManager maxInterstitialManager, Context context) {
        this.manager = maxInterstitialManager;
        this.context = context;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        AdEventLogger.logAdClick(this.context, maxAd.getAdUnitId());
        // Throws NullPointerException if manager is null, after the click has already been logged.
        this.manager.getClass();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        // Reads the message without a null check, so this relies on a non-null error being passed
        // in.
        Log.e("AppLovin", "onAdLoadFailed: getInterstitialAds " + maxError.getMessage());
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        Log.d("AppLovin", "onAdLoaded: getInterstitialAds");
    }
}
