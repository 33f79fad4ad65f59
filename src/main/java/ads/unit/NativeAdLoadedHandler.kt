/*
 * Success callback for a native ad load. It attaches a NativePaidEventListener to the loaded ad,
 * tracks a Loaded event with code -1 and an empty message, then resumes the waiting coroutine with
 * the wrapper and no error.
 */
package ads.unit

import android.app.Activity
import android.util.Log
import ads.banner.AdEventTracker
import ads.banner.TrackingEvent
import ads.model.AdErrorResult
import ads.model.NativeAdWrapper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NativeAdLoadedHandler(
    private val adUnit: NativeAdUnit,
    private val tracker: AdEventTracker,
    private val continuation: CancellableContinuation<Pair<NativeAdWrapper?, AdErrorResult?>>,
    private val activity: Activity,
) : (NativeAdWrapper) -> Unit {
    override fun invoke(value: NativeAdWrapper) {
        value.nativeAd.setOnPaidEventListener(
            NativePaidEventListener(activity, adUnit, value)
        )
        Log.e(
            "NativeAdUnit",
            "loadAd: ${adUnit.adUnitName} ===> onNativeAdLoaded, id: ${adUnit.adUnitId} ==> value: ${value}",
        )
        tracker.event = TrackingEvent.Loaded
        tracker.message = ""
        tracker.code = -1
        tracker.track()
        // A CancellableContinuation accepts only one resume; calling this handler a second time
        // for the same continuation would throw.
        continuation.resume(Pair(value, null))
    }
}
