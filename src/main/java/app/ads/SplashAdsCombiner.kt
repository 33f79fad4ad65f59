/*
 * Returns the two given ad statuses unchanged, in argument order.
 */
package app.ads

import ads.status.AdStatus

class SplashAdsCombiner {
    suspend fun combine(ad1: AdStatus, ad2: AdStatus): Pair<AdStatus, AdStatus> {
        return Pair(ad1, ad2)
    }
}
