/*
 * Loads one banner per call: loadBanner checks the enabled flag and the purchase state, then
 * creates an AdView, attaches listeners and issues a request. It adds a collapsible extra when the
 * unit was built with collapsible true. AdaptiveSizeHelper.updateAdSize must run with an Activity
 * first, because loadBanner reads the shared adaptiveSize with !! outside its try block. The
 * status moves to Loading here, and the attached BannerAdListener receives the load outcome.
 */
package ads.unit

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowInsets
import ads.banner.AdEventTracker
import ads.banner.TrackingEvent
import ads.status.AdStatus
import app.lib.ActivityUtils
import billing.BillingManager
import ads.banner.BannerPaidEventListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerAdUnit(adUnitId: String, adUnitName: String, val collapsible: Boolean) : AdUnit<AdView?>(adUnitId, adUnitName) {
    fun loadBanner(context: Context) {
        val bannerAdUnit = this
        // These four no-op lambdas fill BannerAdListener's callback slots, so no caller code runs
        // on load, failure, impression or click.
        val onAdLoaded: () -> Unit = NoOpAdLoaded
        val onAdFailedToLoad: () -> Unit = NoOpAdFailedToLoad
        val onAdImpression: () -> Unit = NoOpAdImpression
        val onAdClicked: () -> Unit = NoOpAdClicked
        val isCollapsible = bannerAdUnit.collapsible
        // This only logs, and the load still goes ahead when the library is reported stopped.
        if (!ActivityUtils.isLibRunning(context)) {
            Log.i("BannerAdUnit", "Lib is STOPPED")
        }
        if (!bannerAdUnit.isEnabled) {
            Log.i("BannerAdUnit", "loadAd: " + bannerAdUnit.adUnitName + " is disabled")
            return
        }

        // A purchase stops loading entirely, before any status change or tracking happens.
        if (BillingManager.getInstance().isPurchased) {
            Log.e("BannerAdUnit", "loadAd: " + bannerAdUnit.adUnitName + " isPurchased")
            return
        }

        Log.d("BannerAdUnit", "loadBanner " + bannerAdUnit.adUnitName + " " + bannerAdUnit.getStatus())

        // Loads when the status allows it or when no AdView exists yet. Because ad is set before
        // the request, a call made during Loading finds ad non-null and isAvailable false, so it
        // skips.
        if (bannerAdUnit.isAvailable() || bannerAdUnit.ad == null) {
            val adUnitId = bannerAdUnit.adUnitId
            val adEventTracker = AdEventTracker(context, bannerAdUnit.adUnitName, adUnitId, "BANNER_TRACKING")
            adEventTracker.message = ""
            adEventTracker.code = -1
            adEventTracker.event = TrackingEvent.Start_Load

            // Throws NullPointerException to the caller when updateAdSize has not yet set the
            // size.
            val adSize = adaptiveSize!!
            try {
                Log.d("BannerAdUnit", "loadBanner: load new ads, status=" + bannerAdUnit.getStatus() + ", isCollapsible=" + isCollapsible)
                bannerAdUnit.statusState.value = AdStatus.Loading
                adEventTracker.track()
                val adView = AdView(context)
                // A fresh AdView replaces any previous one on every load that gets this far.
                bannerAdUnit.ad = adView
                adView.setAdUnitId(adUnitId)
                adView.setAdSize(adSize)
                adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                adView.setAdListener(BannerAdListener(onAdFailedToLoad, bannerAdUnit, adEventTracker, adView, onAdLoaded, onAdClicked, onAdImpression))
                val adRequest: AdRequest?
                if (isCollapsible) {
                    val adRequestBuilder = AdRequest.Builder()
                    val extras = Bundle()
                    // Passed to the AdMob adapter as a network extra, asking for a banner that
                    // collapses at the bottom.
                    extras.putString("collapsible", "bottom")
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    adRequest = adRequestBuilder.build()
                } else {
                    adRequest = AdRequest.Builder().build()
                }

                adView.setOnPaidEventListener(BannerPaidEventListener(context, adView))
                adView.loadAd(adRequest)
            } catch (th: Exception) {
                th.printStackTrace()
                Log.e("BannerAdUnit", "loadBanner exception: " + th.message)
            }
            return
        }

        Log.d("BannerAdUnit", "loadBanner: no need to load banner, status=" + bannerAdUnit.getStatus())
    }

    companion object {
        @JvmField
        var adaptiveSize: AdSize? = null
    }

    object AdaptiveSizeHelper {
        @JvmStatic
        fun updateAdSize(activity: Activity) {
            var windowWidth: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val windowInsets = windowMetrics.windowInsets
                val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                // Usable width is the window bounds minus the left and right system-bar insets, in
                // pixels.
                windowWidth = windowMetrics.bounds.width() - (insets.left + insets.right)
            } else {
                val outMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(outMetrics)
                windowWidth = outMetrics.widthPixels
            }
            val density = activity.resources.displayMetrics.density
            // Converts pixels to dp and truncates, so 1080 px at density 2.75 gives 392.7, stored
            // as 392.
            val adWidth = (windowWidth / density).toInt()
            // Stored in the companion, so every BannerAdUnit uses the size from the latest call.
            BannerAdUnit.adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
    }
}
