// Stand-in for Google datatransport's event store task run under its synchronization guard
// (com.google.android.datatransport:transport-runtime), under the name ads/splash/DispatchAdapter reaches.
package storage;

public class GuardedStore {
    public Object performTask() {
        return null;
    }
}
