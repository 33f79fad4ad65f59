// Stand-in for the ad helper library's show callback of the kept splash ad (obfuscated g3.h_2, as
// app/ads/SplashActivity reaches it): the same events as g3.g_2.
package g3

class h_2(manager: i_2, adapter: h3.a_2) : g_2(manager, adapter, null)
