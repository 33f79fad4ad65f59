// Stand-in for AppMetrica (io.appmetrica.analytics:analytics): there is no AppMetrica service here, so each
// report it is told is kept in the log (tag "AppMetrica").
package io.appmetrica.analytics;

import android.util.Log;

import java.util.Arrays;

public final class AppMetrica {
    private static final String TAG = "AppMetrica";

    private AppMetrica() {
    }

    /** The ad network's revenue objects (e.g. an ad value and its ad), as handed in. */
    public static void reportExternalAdRevenue(Object... data) {
        Log.i(TAG, "reportExternalAdRevenue: " + Arrays.toString(data));
    }
}
