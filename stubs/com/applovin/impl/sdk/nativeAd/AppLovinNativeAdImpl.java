// Stand-in for the AppLovin SDK's internal native ad (AppLovinNativeAdImpl); a is the helper reached from
// ads.splash.DispatchAdapter, which keeps the JSON array it is handed.
package com.applovin.impl.sdk.nativeAd;

import org.json.JSONArray;

public class AppLovinNativeAdImpl {
    public JSONArray assets;

    public static Object a(AppLovinNativeAdImpl ad, JSONArray assets) {
        ad.assets = assets;
        return ad;
    }
}
