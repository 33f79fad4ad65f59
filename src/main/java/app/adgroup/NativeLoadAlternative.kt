/*
 * Loads the group's native units in order and stops at the first one that reports success. A click
 * on any of them sets the group's loading state to true before it reaches the group's click
 * handler.
 */
package app.adgroup

import android.app.Activity

suspend fun NativeAdGroup.loadAlternative(activity: Activity) {
    for (adUnit in adUnits) {
        if (adUnit.loadAdWithDefaultTimeout(
                activity,
                onAdImpression = onAdImpression,
                onAdClicked = {
                    loadingState.value = true
                    onAdClicked(it)
                },
            )
        ) {
            break
        }
    }
}
