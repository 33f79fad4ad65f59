// Stand-in for an AppMetrica internal (io.appmetrica.analytics:analytics) under the name that
// ads/splash/SequencedTaskRunnable writes (i1.b): the activation step, kept in the log.
package io.appmetrica.analytics.impl;

import android.content.Context;
import android.util.Log;

import io.appmetrica.analytics.AppMetricaConfig;

public final class i1 {
    public void b(Context context, AppMetricaConfig config) {
        Log.i("AppMetrica", "activate: " + context.getPackageName());
    }
}
