// Stand-in for the AppLovin SDK's AppLovinAdViewEventListener: events of an AppLovinAdView.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public interface AppLovinAdViewEventListener {
    void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView);
}
