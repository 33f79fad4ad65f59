// Stand-in for an AppLovin SDK internal ad class (obfuscated name sdk.ad.b) whose static helpers the merged-lambda
// files ads.splash.DispatchAdapter, ListenerAdapter and MultiCallbackListener reach. It keeps the ad's JSON
// parts it is handed.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

import org.json.JSONArray;

public class b_2 {
    public tl task;
    public JSONArray items;

    public static Object S(b_2 ad, tl task) {
        ad.task = task;
        return ad;
    }

    public static Object C(Object transformer, tl task) {
        return task;
    }

    public static Object z(b_2 ad, tl task) {
        return ad.task == task ? ad : null;
    }

    public static Object y(b_2 ad, JSONArray items) {
        ad.items = items;
        return ad;
    }
}
