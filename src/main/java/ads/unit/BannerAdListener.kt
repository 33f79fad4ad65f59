/*
 * Adapts Google Mobile Ads banner callbacks into the unit's state. Each callback updates
 * adUnit.statusState, fills the shared AdEventTracker's code, message and event before calling
 * track(), and runs one of the caller's lambdas. A load ends in one of two states: Ready, with
 * lastLoadTime stamped, or Failure, with the SDK error code and message tracked. An impression
 * moves the status to Shown.
 */
package ads.unit

import ads.banner.AdEventTracker
import ads.banner.AdPreloader
import ads.banner.TrackingEvent
import ads.status.AdStatus
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val onLoadFailed: () -> Unit,
    private val adUnit: BannerAdUnit,
    private val tracker: AdEventTracker,
    private val adView: AdView,
    private val onLoaded: () -> Unit,
    private val onClicked: () -> Unit,
    private val onImpression: () -> Unit,
) : AdListener() {
    override fun onAdClicked() {
        Log.d("BannerAdUnit", "onAdClicked")
        // The shared preloader hears of the click before the caller's own handler runs.
        AdPreloader.instance.onAdClicked()
        onClicked.invoke()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d("BannerAdUnit", "onAdFailedToLoad: ${loadAdError.message}")
        onLoadFailed.invoke()
        adUnit.statusState.value = AdStatus.Failure
        tracker.code = loadAdError.code
        tracker.message = loadAdError.message
        tracker.event = TrackingEvent.Fail_To_Load
        tracker.track()
        Log.d(
            BannerAdListener::class.java.simpleName,
            "BannerAdUnit loadBanner: onAdFailedToLoad: ${loadAdError.message}"
        )
    }

    override fun onAdImpression() {
        Log.d("BannerAdUnit", "onAdImpression")
        // Code is not reset here, so the tracker reports whatever code the previous event left,
        // for example -1 after onAdLoaded.
        tracker.message = ""
        tracker.event = TrackingEvent.Impression
        tracker.track()
        onImpression.invoke()
        adUnit.statusState.value = AdStatus.Shown
    }

    override fun onAdLoaded() {
        Log.d("BannerAdUnit", "onAdLoaded")
        Log.d(BannerAdListener::class.java.simpleName, "BannerAdUnit loadBanner: onAdLoaded: $adView")
        onLoaded.invoke()
        adUnit.lastLoadTime = System.currentTimeMillis()
        adUnit.statusState.value = AdStatus.Ready
        tracker.message = ""
        tracker.code = -1
        tracker.event = TrackingEvent.Loaded
        tracker.track()
    }
}
