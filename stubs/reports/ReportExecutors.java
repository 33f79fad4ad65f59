// Stand-in for Firebase Crashlytics' internal executors (com.google.firebase:firebase-crashlytics), under the name
// that ads/splash/DispatchAdapter reaches: the executor reports are sent on.
package reports;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReportExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ReportExecutors() {
    }
}
