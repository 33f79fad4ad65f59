/*
 * Base callback with an empty body for every event, so a subclass overrides only the events it
 * needs and every other event does nothing.
 */
package ads.splash;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class AdCallback {
    public void onClick() {
    }

    public void onHidden() {
    }

    public void onNotReady() {
    }

    public void onDisplayFailed(@Nullable MaxError maxError) {
    }

    public void onLoadFailed(@Nullable MaxError maxError) {
    }

    public void onDisplayed() {
    }

    public void onDismissed() {
    }

    public void onSkipped() {
    }

    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd maxAd) {
    }
}
