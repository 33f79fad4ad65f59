// Stand-in for an AppsFlyer internal (com.appsflyer:af-android-sdk) under the name that app/callbacks/CallbackRouter
// writes (AFb1tSDK.e): takes the remote-config update result, which is kept in the log.
package com.appsflyer.internal;

import android.util.Log;

public final class AFb1tSDK {
    public static void e(AFb1tSDK target, AFg1zSDK result) {
        Log.d("AppsFlyer", "Remote config update finished: " + result);
    }
}
