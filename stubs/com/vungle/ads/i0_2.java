// Stand-in for a Vungle (Liftoff) SDK ad internal (com.vungle:vungle-ads) under the name that
// ads/splash/MultiCallbackListener writes (i0_2.c): an ad's impression, kept in the log.
package com.vungle.ads;

import android.util.Log;
import android.view.View;

public final class i0_2 {
    public static void c(i0_2 ad, View view) {
        Log.i("Vungle", "onImpression: " + view);
    }
}
