// Stand-in for the ad helper library's 1 s splash step (obfuscated g3.n_2, as
// app/ads/SplashActivity reaches it): shows an ad already loaded, else marks the delay as passed.
package g3

import android.app.Activity
import android.util.Log

class n_2(
    private val manager: i_2,
    private val activity: Activity,
    private val adapter: h3.c_2,
) : Runnable {
    override fun run() {
        if (manager.n != null && !manager.e && !manager.o) {
            Log.i("AperoAdmob", "loadSplashInterstitalAds: show ad on delay")
            manager.f(activity, g_2(manager, adapter, activity))
            return
        }
        manager.j = true
    }
}
