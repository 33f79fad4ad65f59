// Stand-in for a Vungle (Liftoff) SDK internal (com.vungle:vungle-ads) under the name that
// ads/splash/MultiCallbackListener writes: only its impression listener (h_2.b_2).
package com.vungle.ads.internal;

import android.view.View;

public final class h_2 {
    private h_2() {
    }

    public interface b_2 {
        void onImpression(View view);
    }
}
