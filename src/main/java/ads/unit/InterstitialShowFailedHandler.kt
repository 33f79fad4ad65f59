/*
 * Show-failure callback: it tracks Fail_To_Show with code 2 and the error description, which reads
 * "null" for a null error. It then passes the error to onFailed and sets the unit's ad to a new
 * AdWrapper around the given, possibly null, InterstitialAd.
 */
package ads.unit

import ads.banner.AdEventTracker
import ads.banner.TrackingEvent
import ads.model.AdErrorResult
import ads.model.AdWrapper
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialShowFailedHandler(
    private val tracker: AdEventTracker,
    private val onFailed: (AdErrorResult?) -> Unit,
    private val adUnit: InterstitialAdUnit,
    private val ad: InterstitialAd?,
) : (AdErrorResult?) -> Unit {
    override fun invoke(error: AdErrorResult?) {
        tracker.code = 2
        tracker.message = error?.description().toString()
        tracker.event = TrackingEvent.Fail_To_Show
        tracker.track()
        onFailed(error)
        adUnit.ad = AdWrapper(ad)
    }
}
