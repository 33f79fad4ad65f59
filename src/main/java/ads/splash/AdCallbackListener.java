/*
 * Relays AppLovin MAX interstitial events to an AdEventCallback, skipping each relay when that
 * callback is null. Clicks are also logged for analytics under the ad unit id. Load and display
 * failures are wrapped in AdErrorResult. A successful load hands back an AdWrapper around the
 * interstitial given to the constructor.
 */
package ads.splash;

import android.content.Context;

import analytics.AdEventLogger;
import callbacks.AdEventCallback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import ads.model.AdErrorResult;
import ads.model.AdWrapper;

public final class AdCallbackListener implements MaxAdListener {
    public final MaxInterstitialManager manager;
    public final AdEventCallback callback;
    public final MaxInterstitialAd ad;
    public final Context context;

    public AdCallbackListener(MaxInterstitialManager maxInterstitialManager, AdEventCallback interstitialAdCallback, MaxInterstitialAd maxInterstitialAd, Context context) {
        this.manager = maxInterstitialManager;
        this.callback = interstitialAdCallback;
        this.ad = maxInterstitialAd;
        this.context = context;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        AdEventLogger.logAdClick(this.context, maxAd.getAdUnitId());
        // Has no effect except to throw NullPointerException when manager is null, which happens
        // before the callback is reached.
        manager.getClass();
        AdEventCallback callback = this.callback;
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AdEventCallback callback = this.callback;
        if (callback != null) {
            callback.onAdFailedToShow(new AdErrorResult(maxError));
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        AdEventCallback callback = this.callback;
        if (callback != null) {
            callback.onAdShown();
        }
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        AdEventCallback callback = this.callback;
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        AdEventCallback callback = this.callback;
        if (callback != null) {
            callback.onAdFailedToLoad(new AdErrorResult(maxError));
        }
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        AdEventCallback callback = this.callback;
        if (callback != null) {
            AdWrapper adWrapper = new AdWrapper();
            // Wraps the stored interstitial rather than the MaxAd argument, so the receiver gets
            // the MaxInterstitialAd instance this listener was built with, already marked
            // AD_LOADED.
            adWrapper.maxInterstitial = this.ad;
            adWrapper.state = AdWrapper.State.AD_LOADED;
            callback.onAdLoaded(adWrapper);
        }
    }
}
