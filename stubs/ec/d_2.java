// Stand-in for Firebase Remote Config's internal FirebaseRemoteConfig object (obfuscated name ec.d), under the
// name ads/splash/MultiCallbackListener reaches: c = its executor, d/e = the fetched and activated config caches.
package ec;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import fc.e_2;

public class d_2 {
    public final Executor c = Runnable::run;
    public final Cache d = new Cache();
    public final Cache e = new Cache();

    public static class Cache {
        private final e_2 container = new e_2();

        public Task<e_2> b() {
            return Tasks.forResult(container);
        }
    }
}
