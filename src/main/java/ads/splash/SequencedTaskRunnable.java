/*
 * A Runnable that stores a target and two arguments and, when run, dispatches on type to one of
 * several calls. Type 0 shows the manager's interstitial. Types 1 to 4 pass the stored objects to
 * helpers in AppLovin and Firebase Performance. Any other type calls b on an i1 target with a
 * Context and an AppMetricaConfig. Objects are stored as Object and cast in run, so each type
 * needs arguments of the matching classes.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.ce_2;
import com.applovin.impl.gc_2;
import com.applovin.impl.ud_2;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.google.firebase.perf.session.gauges.GaugeManager;

import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.impl.i1;

/**
 * Runs one of several deferred calls, picked by {@code type}.
 */
public final class SequencedTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * Always builds a type 3 task, with the response parameters in arg1 and the activity in arg2,
     * matching the casts in case 3.
     */
    public SequencedTaskRunnable(com.applovin.impl.mediation.g_2 g_2Var, MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity) {
        this.type = 3;
        this.target = g_2Var;
        this.arg1 = maxAdapterResponseParameters;
        this.arg2 = activity;
    }

    /**
     * The second argument goes to arg2 and the third to arg1, which is the order run casts them
     * in. For type 4, for example, the String is the second argument and the cc.d_2 is the third.
     */
    public SequencedTaskRunnable(Object target, Object second, Object third, int type) {
        this.type = type;
        this.target = target;
        this.arg2 = second;
        this.arg1 = third;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MaxInterstitialManager maxInterstitialManager = (MaxInterstitialManager) this.target;
                Activity activity = (Activity) this.arg2;
                AdCallback adCallback = (AdCallback) this.arg1;
                maxInterstitialManager.getClass();
                // A null or destroyed activity ends the task without showing the ad or notifying
                // the callback. A live activity with no ready ad reports onNotReady if a callback
                // was given.
                if (activity != null && !activity.isDestroyed()) {
                    MaxInterstitialAd maxInterstitialAd = maxInterstitialManager.interstitialAd;
                    if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                        maxInterstitialManager.interstitialAd.showAd();
                        return;
                    } else {
                        if (adCallback != null) {
                            adCallback.onNotReady();
                            return;
                        }
                        return;
                    }
                }
                return;
            case 1:
                ce_2.a_2.b((ce_2.a_2) this.target, (ce_2) this.arg2, (ud_2) this.arg1);
                return;
            case 2:
                gc_2.g((AppLovinAdViewEventListener) this.target, (AppLovinAd) this.arg2, (AppLovinAdView) this.arg1);
                return;
            case 3:
                com.applovin.impl.mediation.g_2.e((com.applovin.impl.mediation.g_2) this.target, (MaxAdapterResponseParameters) this.arg1, (Activity) this.arg2);
                return;
            case 4:
                GaugeManager.c((GaugeManager) this.target, (String) this.arg2, (cc.d_2) this.arg1);
                return;
            default:
                ((i1) this.target).b((Context) this.arg2, (AppMetricaConfig) this.arg1);
                return;
        }
    }
}
