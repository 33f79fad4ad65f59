/*
 * Builds a shown callback that logs the unit and calls the caller's handler. When the group's
 * timeout is nonzero, it also sets the loading state to true and launches a coroutine that clears
 * the state after the timeout.
 */
package app.adgroup

import ads.unit.InterstitialAdUnit
import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("FunctionName")
fun ShowAdsOnShown(
    ad: InterstitialAdUnit,
    onShown: () -> Unit,
    adGroup: InterstitialAdGroup,
): () -> Unit = {
    val adUnitName = ad.adUnitName
    val adUnitId = ad.adUnitId
    Log.d(TAG, "showAds: $adUnitName $adUnitId onInterstitialShow")
    onShown()
    if (adGroup.timeout != 0L) {
        adGroup.loadingState.value = true
        adGroup.coroutineScope.launch {
            // The delay is in milliseconds, so a timeout of 3000 keeps the state true for about
            // three seconds.
            delay(adGroup.timeout)
            adGroup.loadingState.value = false
        }
    }
}
