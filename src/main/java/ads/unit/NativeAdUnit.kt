/*
 * Loads one native ad for this unit by bridging a callback-based shared loader into coroutines,
 * and moves the unit's status from Loading to Ready or Failure, then to Shown on impression.
 * loadAd is the entry point. It rejects disabled units and purchased users, and skips units that
 * report they need no load. It then calls loadNativeAd repeatedly under a single timeout. Each
 * loadNativeAd call reports load, failure and impression events to a tracker, and clicks or
 * impressions are forwarded to the caller with the unit id.
 */
package ads.unit

import ads.model.AdErrorResult
import ads.model.NativeAdWrapper
import app.loader.AdLoader
import android.app.Activity
import android.util.Log
import billing.BillingManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.ads.AdLogger.log
import ads.status.AdStatus
import ads.banner.AdEventTracker
import ads.banner.AdPreloader
import ads.banner.TrackingEvent
import app.lib.ActivityUtils
import kotlin.coroutines.resume

class NativeAdUnit(id: String, name: String) : AdUnit<NativeAdWrapper>(id, name) {

  /**
   * Suspends until one of the loader callbacks resumes the continuation. Failure resumes here with
   * a null ad and the error, while success resumes through the handler that receives the
   * continuation.
   */
  private suspend fun loadNativeAd(activity: Activity, onAdImpression: (String) -> Unit, onAdClicked: (String) -> Unit): Pair<NativeAdWrapper?, AdErrorResult?> =
    suspendCancellableCoroutine { continuation ->

        val trackingEvent = AdEventTracker(activity, adUnitName, adUnitId, "NATIVE_TRACKING").apply {
          event = TrackingEvent.Start_Load
        }
        trackingEvent.message = ""
        trackingEvent.track()

        val adLoader = AdLoader.getInstance()

        val onNativeAdLoaded = NativeAdLoadedHandler(this, trackingEvent, continuation, activity)

        val onAdFailedToLoad = { adError: AdErrorResult? ->
            Log.e("NativeAdUnit", "loadAd: $adUnitName ===> onAdFailedToLoad: id: $adUnitId, ERROR =  ${adError?.message()}")
            continuation.resume(Pair(null, adError))
            trackingEvent.event = TrackingEvent.Fail_To_Load
            trackingEvent.message = adError?.message().toString()
            trackingEvent.code = 1
            trackingEvent.track()
        }

        // A click starts preloading through the shared preloader before the caller's click
        // callback runs.
        val onAdClicked = {
            Log.e("NativeAdUnit", "$adUnitName ===>  onAdClicked: $adUnitId")
            AdPreloader.getInstance().preloadUnit()
            onAdClicked.invoke(adUnitId)
        }

        // Impressions arrive after loadAd has returned, so this callback is what moves the status
        // from Ready to Shown.
        val onAdImpression = {
            Log.e("NativeAdUnit", "$adUnitName ===>  onAdImpression: $adUnitId")
            trackingEvent.event = TrackingEvent.Impression
            trackingEvent.message = ""
            trackingEvent.code = -1
            trackingEvent.track()
            statusState.value = AdStatus.Shown
            onAdImpression.invoke(adUnitId)
        }

        adLoader.load(activity, adUnitId, 0, callbacks.adEventCallback(
            onAdFailedToLoad = onAdFailedToLoad,
            onAdClicked = onAdClicked,
            onAdImpression = onAdImpression,
            onNativeAdLoaded = onNativeAdLoaded
        ))

        // Cancellation, such as from the timeout in loadAd, is only logged here.
        continuation.invokeOnCancellation { cause ->
            Log.e("NativeAdUnit", "loadAd: $adUnitName canceled: ${cause?.message}")
        }
}

  suspend fun loadAd(
      activity: Activity,
      timeoutMillis: Long,
      numAdRequests: Int,
      onAdImpression: (String) -> Unit,
      onAdClicked: (String) -> Unit
    ): Boolean {

        // A stopped library is only logged and does not prevent loading.
        if (!ActivityUtils.isLibRunning(activity)) {
            Log.i("NativeAdUnit", "Lib is STOPPED")
        }

        Log.e("NativeAdUnit", "loadAd: $adUnitName")

        if (!isEnabled) {
            Log.e("NativeAdUnit", "loadAd: $adUnitName is disabled")
            return false
        }

        if (BillingManager.getInstance().isPurchased) {
            Log.e("NativeAdUnit", "loadAd: $adUnitName isPurchased")
            return false
        }


        // An unavailable unit counts as success without making a request.
        if (!isAvailable()) {
            Log.e("NativeAdUnit", "loadAd: $adUnitName doesn't need to be loaded")
            return true
        }

        Log.e("NativeAdUnit", "loadAd: $adUnitName loading")
        statusState.value = AdStatus.Loading

        // One initial request, then up to numAdRequests retries while no ad was returned
        val result = withTimeoutOrNull(timeoutMillis) {
            // With numAdRequests = 2, this makes at most three requests. The timeout covers all of
            // them together, so running out of time gives the same null result as every request
            // failing.
            var result = loadNativeAd(activity, onAdImpression, onAdClicked)
            var i = numAdRequests
            while (result.first == null && i > 0) {
                result = loadNativeAd(activity, onAdImpression, onAdClicked)
                i--
            }
            // Only the ad is kept, and the error from the last attempt is dropped.
            result.first
        }

        if (result != null) {
            ad = result
            lastLoadTime = System.currentTimeMillis()
            statusState.value = AdStatus.Ready
            return true
        } else {
            log(this, "NativeAdGroup: NativeAdUnit loadAd: $adUnitName: Failure: $result")
            statusState.value = AdStatus.Failure
            return false
        }
    }

    suspend fun loadAdWithDefaultTimeout(
      activity: Activity,
      onAdImpression: (String) -> Unit,
      onAdClicked: (String) -> Unit): Boolean {
        // Uses a 30-second timeout and a single request with no retries.
        return loadAd(activity, 30000L, 0, onAdImpression, onAdClicked)
    }
}
