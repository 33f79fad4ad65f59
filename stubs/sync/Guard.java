// Stand-in for Google datatransport's SynchronizationGuard and its critical section
// (com.google.android.datatransport:transport-runtime), under the name ads/splash/DispatchAdapter implements.
package sync;

public interface Guard {
    interface Block {
        Object execute();
    }
}
