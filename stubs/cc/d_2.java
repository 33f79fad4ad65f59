// Stand-in for Firebase Performance Monitoring's application process state (com.google.firebase:firebase-perf),
// under the name ads/splash/SequencedTaskRunnable writes (cc.d_2): whether the app is in the foreground.
package cc;

public enum d_2 {
    FOREGROUND,
    BACKGROUND
}
