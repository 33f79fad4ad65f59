// Stand-in for Firebase Performance Monitoring's RemoteConfigManager (com.google.firebase:firebase-perf), for
// the two fetch-result lambdas that ads/splash (MultiCallbackListener, ListenerAdapter) reach as a and b.
package com.google.firebase.perf.config;

import android.util.Log;

public final class RemoteConfigManager {
    private static final String TAG = "FirebasePerformance";

    /** Success of the Remote Config fetch-and-activate that Performance Monitoring asked for. */
    public static void a(RemoteConfigManager manager, Boolean activated) {
        Log.d(TAG, "Remote Config fetched for Performance Monitoring, activated: " + activated);
    }

    /** Failure of that fetch: Performance Monitoring keeps its current settings. */
    public static void b(RemoteConfigManager manager, Exception e) {
        Log.w(TAG, "Remote Config fetch for Performance Monitoring failed", e);
    }
}
