/*
 * Loads interstitial ads for one ad unit by suspending on a callback-based loader, then records
 * the outcome. loadAd checks that the unit is enabled and that isAvailable() holds, then runs
 * loadWithRetries on the main dispatcher under a timeout. loadWithRetries calls internalLoadAd,
 * which turns the loader's success and failure callbacks into a Pair result. On success the
 * wrapper becomes the held ad, with status Ready and a fresh lastLoadTime. On a timeout or failure
 * the status becomes Failure. Start_Load, Loaded and Fail_To_Load events go out through
 * AdEventTracker instances.
 */
package ads.unit

import ads.banner.AdEventTracker
import ads.banner.TrackingEvent
import app.loader.AdLoader
import ads.model.AdErrorResult
import ads.model.AdWrapper
import ads.status.AdStatus
import app.lib.ActivityUtils
import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class InterstitialAdUnit(adUnitId: String, adUnitName: String) : AdUnit<AdWrapper>(adUnitId, adUnitName) {
	/**
	 * Read-only view of the held ad; null after destroy().
	 */
	val interstitialAd: AdWrapper? get() = ad

	/**
	 * Drops the held ad, so the next loadAd loads a new one.
	 */
	fun destroy() {
		ad = null
		statusState.value = AdStatus.None
	}

	suspend fun loadAd(context: Context, timeout: Long = 30000L): Boolean {
		// A stopped library only produces a log line; loading still goes ahead.
		if (!ActivityUtils.isLibRunning(context)) {
			Log.i("InterstitialAdUnit", "Lib is STOPPED")
		}
		Log.i("InterstitialAdUnit", "loadAd start load $adUnitName $this")

		if (!isEnabled) {
			Log.i("InterstitialAdUnit", "loadAd: $adUnitName is disabled")
			return false
		}

		val clickEvent = AdEventTracker(context, adUnitName, adUnitId, "INTER_TRACKING")
		clickEvent.code = -1
		clickEvent.message = ""

		if (isAvailable()) {
			Log.i("InterstitialAdUnit", "loadAd: $adUnitName loading")
			statusState.value = AdStatus.Loading
			clickEvent.code = -1
			clickEvent.message = ""
			clickEvent.event = TrackingEvent.Start_Load
			clickEvent.track()

			return withContext(Dispatchers.Main) {
				val wrapper = withTimeoutOrNull(timeout) {
					// Retries of 0 means a single attempt. If it has not finished within timeout
					// (30000 ms by default), the block yields null and the unit drops to Failure.
					loadWithRetries(context, 0)
				}

				if (wrapper != null) {
					wrapper.admobInterstitial?.setOnPaidEventListener(InterstitialPaidEventListener(context, this@InterstitialAdUnit, wrapper))
					ad = wrapper
					lastLoadTime = System.currentTimeMillis()
					statusState.value = AdStatus.Ready
					clickEvent.code = -1
					clickEvent.message = ""
					clickEvent.event = TrackingEvent.Loaded
					clickEvent.track()
					true
				} else {
					statusState.value = AdStatus.Failure
					false
				}
			}
		} else {
			Log.i("InterstitialAdUnit", "loadAd: $adUnitName doesn't need to be loaded")
			return true
		}
	}

	private suspend fun loadWithRetries(context: Context, retries: Int): AdWrapper? {
		var res = internalLoadAd(context)
		var retriesLeft = retries
		// The first attempt always runs, and each further one only while the result is null, so
		// retries = 2 allows at most three loads.
		while (res.first == null && retriesLeft > 0) {
			res = internalLoadAd(context)
			retriesLeft--
		}
		return res.first
	}

	private suspend fun internalLoadAd(context: Context): Pair<AdWrapper?, AdErrorResult?> {
		return suspendCancellableCoroutine { continuation ->
			val clickEvent = AdEventTracker(context, adUnitName, adUnitId, "INTER_TRACKING")
			clickEvent.code = -1
			clickEvent.message = ""

			val onInterstitialLoad: (AdWrapper?) -> Unit = { wrapper ->
				Log.i("InterstitialAdUnit", "loadAd: $adUnitName onInterstitialLoad")
				wrapper?.admobInterstitial?.setOnPaidEventListener(InterstitialPaidEventListener(context, this@InterstitialAdUnit, wrapper))
				continuation.resume(Pair(wrapper, null))
			}
			// The waiting call is resumed with the error first; the Fail_To_Load event with code 1
			// is tracked after that.
			val onAdFailedToLoad: (AdErrorResult?) -> Unit = { errorResult ->
				Log.e("InterstitialAdUnit", "loadAd: $adUnitName onAdFailedToLoad: ${errorResult?.description()}")
				continuation.resume(Pair(null, errorResult))
				clickEvent.code = 1
				clickEvent.message = errorResult?.description().toString()
				clickEvent.event = TrackingEvent.Fail_To_Load
				clickEvent.track()
			}

			// Builds the load callback from the two handlers; the other slots keep their defaults
			val loadCallBack = callbacks.adEventCallback(
				null, null, onAdFailedToLoad, null, onInterstitialLoad, null, null, null, null
			)

			val rt = AdLoader.getInstance().load(context, adUnitId, loadCallBack)
			Log.i("InterstitialAdUnit", "internalLoadAd - Inter ads loads  $rt")

			// Cancellation, such as the timeout in loadAd, only logs. A callback arriving later
			// resumes an already cancelled continuation, which kotlinx ignores.
			continuation.invokeOnCancellation { cause ->
				Log.e("InterstitialAdUnit", "loadAd: $adUnitName cancelled: ${cause?.message}")
			}
		}
	}
}
