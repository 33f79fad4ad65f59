// Stand-in for Firebase Crashlytics' internal logger, under the name ads/splash/ListenerAdapter reaches.
package logging;

import android.util.Log;

public class Logger {
    public static final Logger instance = new Logger();

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable throwable) {
        Log.w("FirebaseCrashlytics", message, throwable);
    }
}
