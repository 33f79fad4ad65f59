package ads.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import callbacks.AdEventCallback;
import callbacks.NativeAdLoader;

/**
 * The AppLovin MAX side of the ads: the splash interstitial with its minimum-delay and timeout
 * state, other interstitials and natives loaded for a callback, and the loading dialog shown
 * before a MAX interstitial.
 */
public class MaxInterstitialManager {
    private static MaxInterstitialManager instance;

    public Context context;
    /** The splash interstitial. */
    public MaxInterstitialAd interstitialAd;
    public Dialog loadingDialog;
    /** The splash's minimum delay has passed. */
    public boolean delayElapsed;
    /** The splash's load timeout has passed. */
    public boolean timeoutElapsed;
    /** The splash interstitial is loading. */
    public boolean loadingSplash;
    public int showCounter;
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;

    public static synchronized MaxInterstitialManager getInstance() {
        if (instance == null) {
            instance = new MaxInterstitialManager();
        }
        return instance;
    }

    /**
     * Starts the AppLovin SDK; the callback hears onClick once it is initialised.
     */
    public void init(Context context, AdCallback callback) {
        this.context = context.getApplicationContext();
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        sdk.setMediationProvider("max");
        sdk.initializeSdk(new MultiCallbackListener(callback));
    }

    /**
     * Creates the splash interstitial and starts loading it; until the caller sets its own
     * listener, load results are only logged. Its revenue is logged as an interstitial's.
     */
    public MaxInterstitialAd createInterstitial(Context context, String adUnitId) {
        this.context = context.getApplicationContext();
        MaxInterstitialAd ad = new MaxInterstitialAd(adUnitId, context);
        ad.setListener(new InterstitialAdListener(this, this.context));
        ad.setRevenueListener(new DispatchAdapter(this, 0));
        ad.loadAd();
        return ad;
    }

    /**
     * Loads an interstitial and reports it to the callback wrapped in an AdWrapper.
     */
    public MaxInterstitialAd getInterstitialAds(Context context, String adUnitId, AdEventCallback callback) {
        this.context = context.getApplicationContext();
        MaxInterstitialAd ad = new MaxInterstitialAd(adUnitId, context);
        ad.setListener(new AdCallbackListener(this, callback, ad, this.context));
        ad.setRevenueListener(new DispatchAdapter(this, 0));
        ad.loadAd();
        return ad;
    }

    /**
     * Loads a native ad; the callback gets the view MAX made for it.
     */
    public void loadNativeAd(Context context, String adUnitId, NativeAdLoader.Callback callback) {
        this.context = context.getApplicationContext();
        MaxNativeAdLoader loader = new MaxNativeAdLoader(adUnitId, context);
        loader.setNativeAdListener(new NativeAdListener(this, callback));
        loader.loadAd();
    }

    /**
     * Shows the splash interstitial: the timeout is cancelled and the ad is shown on the main
     * thread if the activity is still alive and the ad ready, else the callback hears onNotReady.
     */
    public void showSplashAd(Activity activity, AdCallback callback) {
        loadingSplash = false;
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        new Handler(Looper.getMainLooper()).post(new SequencedTaskRunnable(this, activity, callback, 0));
    }
}
