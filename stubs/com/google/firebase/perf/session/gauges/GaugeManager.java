// Stand-in for Firebase Performance Monitoring's GaugeManager (com.google.firebase:firebase-perf), for the
// gauge-collection lambda that ads/splash/SequencedTaskRunnable reaches as GaugeManager.c.
package com.google.firebase.perf.session.gauges;

import android.util.Log;

public final class GaugeManager {

    /** Collects no gauges here (no CPU or memory sampling); the request is kept in the log. */
    public static void c(GaugeManager manager, String sessionId, cc.d_2 applicationProcessState) {
        Log.d("FirebasePerformance", "Gauges for session " + sessionId + " (" + applicationProcessState + ")");
    }
}
