// Stand-in for an AppMetrica location internal (io.appmetrica.analytics:analytics) under the name that
// ads/splash/ListenerAdapter writes (r_2.a): reads the last known location of one provider.
package io.appmetrica.analytics.location.impl;

import android.location.Location;
import android.location.LocationManager;

public final class r_2 {
    private final String provider;

    public r_2(String provider) {
        this.provider = provider;
    }

    public static Location a(r_2 source, LocationManager locationManager) {
        return locationManager.getLastKnownLocation(source.provider);
    }
}
