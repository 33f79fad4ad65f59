// Stand-in for an AppLovin SDK internal class (obfuscated name gc) of listener-dispatch helpers reached from
// ads.splash.SequencedTaskRunnable and SplashDelayRunnable.
package com.applovin.impl;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;

public class gc_2 {
    /** Tells the ad-view listener that the ad opened full screen. */
    public static void g(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView adView) {
        if (listener != null) listener.adOpenedFullscreen(ad, adView);
    }

    /** Tells the listener of a failure: a display failure when the ad was being shown, else a load failure. */
    public static void p(boolean displaying, MaxAdListener listener, MaxAd ad, MaxError error) {
        if (listener == null) return;
        if (displaying) {
            listener.onAdDisplayFailed(ad, error);
        } else {
            listener.onAdLoadFailed(ad != null ? ad.getAdUnitId() : null, error);
        }
    }
}
