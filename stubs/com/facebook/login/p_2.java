// Stand-in for a Facebook SDK login internal (com.facebook.android:facebook-login) under the name that
// ads/splash/DispatchAdapter writes: only its callback type p_2.c_2, which that adapter implements. No Facebook
// login happens here, so the callback declares nothing of its own.
package com.facebook.login;

public final class p_2 {
    private p_2() {
    }

    public interface c_2 {
    }
}
