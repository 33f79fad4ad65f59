// Stand-in for the Facebook SDK's feature manager (com.facebook.android:facebook-core) under the name that
// ads/splash/MultiCallbackListener writes: only its callback, told whether a feature is enabled (a_2.e).
package com.facebook.internal;

public final class l_2 {
    private l_2() {
    }

    public interface a_2 {
        void e(boolean enabled);
    }
}
