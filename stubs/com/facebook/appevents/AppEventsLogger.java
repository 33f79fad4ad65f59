// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.android:facebook-core): there is no Facebook
// service here, so each app event it is told is kept in the log (tag "AppEventsLogger").
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i("AppEventsLogger", "logEvent: " + eventName + (parameters == null ? "" : " " + parameters));
    }
}
