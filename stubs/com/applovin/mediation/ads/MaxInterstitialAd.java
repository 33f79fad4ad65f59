// Stand-in for AppLovin MAX's MaxInterstitialAd: no network. loadAd makes it ready and reports onAdLoaded on the
// main looper; showAd reports displayed, the revenue, then hidden, or a display failure when it is not ready.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.StandInMaxAd;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        // The revenue is fixed at 0.002 in this stub and the Context is ignored, while MAX reports
        // the revenue of the ad that actually won the auction.
        this.ad = new StandInMaxAd(adUnitId, 0.002);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        if (!ready) {
            handler.post(() -> {
                if (listener != null) listener.onAdDisplayFailed(ad, () -> "Attempting to show ad that is not ready");
            });
            return;
        }
        ready = false;
        handler.post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
        // Hidden is posted straight after displayed here, with nothing on screen; in MAX it comes
        // only when the user closes the ad.
        handler.post(() -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
