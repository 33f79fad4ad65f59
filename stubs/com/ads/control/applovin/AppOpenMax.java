// Stand-in for the ad helper library's AppOpenMax (AppLovin MAX app-open ad on resume): the singleton and the
// flag the app writes. No app-open ad is loaded or shown here.
package com.ads.control.applovin;

public class AppOpenMax {
    private static AppOpenMax instance;

    /** A MAX full-screen ad is on screen, so no app-open ad is shown over it. */
    public boolean i;

    private AppOpenMax() {
    }

    public static synchronized AppOpenMax getInstance() {
        if (instance == null) instance = new AppOpenMax();
        return instance;
    }

    public static AppOpenMax d() {
        return getInstance();
    }
}
