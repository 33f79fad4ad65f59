// Stand-in for an AppLovin SDK internal ad-view class (obfuscated name adview.a); p is the supplier that
// ads.splash.MultiCallbackListener forwards to, and gives the ad view's current ad.
package com.applovin.impl.adview;

import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public AppLovinAd currentAd;

    public static Object p(a_2 owner) {
        return owner.currentAd;
    }
}
