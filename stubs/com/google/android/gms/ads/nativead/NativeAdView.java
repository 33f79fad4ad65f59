// Stand-in for the AdMob SDK's NativeAdView: the frame around a native ad's asset views. Once it shows an ad and
// is on screen, the ad's impression is recorded; a tap on a registered asset view is reported as a click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View advertiserView;
    private MediaView mediaView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        View[] assets = {headlineView, bodyView, callToActionView, iconView, advertiserView, mediaView};
        for (View asset : assets) {
            if (asset != null) asset.setOnClickListener(v -> nativeAd.performClick(null));
        }
        if (mediaView != null) mediaView.setMediaContent(nativeAd.getMediaContent());
        if (isAttachedToWindow()) new Handler(Looper.getMainLooper()).post(() -> nativeAd.recordImpression(null));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NativeAd ad = nativeAd;
        // Attaching alone is enough to record the impression here, since the stub makes no
        // visibility check; AdMob waits until the ad is actually visible on screen.
        if (ad != null) new Handler(Looper.getMainLooper()).post(() -> ad.recordImpression(null));
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View advertiserView) {
        this.advertiserView = advertiserView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }
}
