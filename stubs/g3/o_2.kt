// Stand-in for the ad helper library's 20 s splash timeout (obfuscated g3.o_2, as
// app/ads/SplashActivity reaches it): shows an ad already loaded, else the splash moves on.
package g3

import android.app.Activity
import android.util.Log

class o_2(
    private val manager: i_2,
    private val activity: Activity,
    private val adapter: h3.c_2,
) : Runnable {
    override fun run() {
        Log.e("AperoAdmob", "loadSplashInterstitalAds: on timeout")
        manager.e = true
        if (manager.n != null) {
            manager.f(activity, g_2(manager, adapter, activity))
            return
        }
        manager.g = false
        adapter.l()
    }
}
