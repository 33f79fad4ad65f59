/*
 * Impression callback for an interstitial: it tracks an Impression event with code -1 and an empty
 * message, marks the unit Shown, then runs the caller's callback.
 */
package ads.unit

import ads.banner.AdEventTracker
import ads.banner.TrackingEvent
import ads.status.AdStatus

class InterstitialImpressionHandler(
    private val tracker: AdEventTracker,
    private val adUnit: InterstitialAdUnit,
    private val onImpression: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        tracker.code = -1
        tracker.message = ""
        tracker.event = TrackingEvent.Impression
        tracker.track()
        adUnit.statusState.value = AdStatus.Shown
        onImpression()
    }
}
