// Stand-in for an AppMetrica internal (io.appmetrica.analytics:analytics) under the name that
// app/callbacks/CallbackRouter writes (M5.a): the step run once the activation barrier is passed, kept in the log.
package io.appmetrica.analytics.impl;

import android.util.Log;

public final class M5 {
    public static void a(M5 target) {
        Log.d("AppMetrica", "Activation barrier passed");
    }
}
