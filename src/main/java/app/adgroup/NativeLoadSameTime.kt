/*
 * Loads a single native unit and discards the result. The unit is wired to the group's impression
 * callback and to a click callback that sets the loading state to true first.
 */
package app.adgroup

import ads.unit.NativeAdUnit
import android.app.Activity

suspend fun loadSameTime(
    nativeAdUnit: NativeAdUnit,
    activity: Activity,
    adGroup: NativeAdGroup,
) {
    nativeAdUnit.loadAdWithDefaultTimeout(
        activity,
        onAdImpression = adGroup.onAdImpression,
        onAdClicked = {
            adGroup.loadingState.value = true
            adGroup.onAdClicked(it)
        },
    )
}
