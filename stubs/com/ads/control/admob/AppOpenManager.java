// Stand-in for the ad helper library's AppOpenManager (AdMob app-open ad on resume): the singleton and the
// flags the app reads and writes. No app-open ad is loaded or shown here.
package com.ads.control.admob;

public class AppOpenManager {
    private static AppOpenManager instance;

    /** The app-open ad may be shown when the app comes back to the foreground. */
    public boolean r = true;
    /** A full-screen ad is on screen, so no app-open ad is shown over it. */
    public boolean s;
    /** The user left the app through an in-app link; the next resume shows no app-open ad. */
    public boolean t;

    private AppOpenManager() {
    }

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) instance = new AppOpenManager();
        return instance;
    }

    public static AppOpenManager f() {
        return getInstance();
    }
}
