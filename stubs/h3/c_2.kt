// Stand-in for the ad helper library's AdMob-side splash-load callback (obfuscated h3.c_2, as
// app/ads/SplashActivity reaches it): the load-path twin of h3.a_2.
package h3

import callbacks.AdEventCallback

class c_2(callback: AdEventCallback) : a_2(callback) {
    /** Nothing to load (e.g. the user has purchased): the splash moves on. */
    fun i() = callback.onNextAction()
}
