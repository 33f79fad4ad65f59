/*
 * Decides, on each ad status change, whether the banner container shows nothing, a loading layout
 * or the ad unit's view. The checks run in a fixed order: the populated flag, then network, then
 * whether the unit is enabled, then purchase state, then status. Each of the first four and a
 * Failure status ends the call with the banner hidden. When the status is Ready, the ad view is
 * taken from the unit under a lock on it and moved into the container. bannerPopulatedFlow is then
 * set, and every later call returns at the first check.
 */
package ads.banner

import app.ads.AdLogger
import ads.status.AdStatus
import ads.unit.BannerAdUnit
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.xmassanta.livewallpaper.santaclaus.R
import kotlinx.coroutines.flow.MutableStateFlow
import billing.BillingManager
import app.extensions.hide

/**
 * Decides banner visibility from network, ad enablement, purchase state and ad status. Once an ad
 * is attached, bannerPopulatedFlow is true and later status changes are ignored.
 */
class BannerAdShowJob(
    private val bannerPopulatedFlow: MutableStateFlow<Boolean>,
    private val context: Context,
    private val container: FrameLayout,
    private val placeholderView: View?,
    private val adUnit: BannerAdUnit,
    private val lifecycleOwner: LifecycleOwner
) {
    fun onAdStateChanged(status: AdStatus) {
        if (bannerPopulatedFlow.value == true) return

        // Hides the container together with the optional placeholder, so neither is left showing
        // on any early return below.
        fun hideBannerAd() {
            container.hide()
            placeholderView?.let { it.hide() }
        }

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // With no active network, getNetworkCapabilities gives null, so offline and no-internet
        // networks both take this branch.
        if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            hideBannerAd()
            return
        }

        if (!adUnit.isEnabled) {
            hideBannerAd()
            return
        }
        // A completed purchase hides the banner whatever the status is.
        val premium = BillingManager.getInstance().purchased
        if (premium) {
            hideBannerAd()
            return
        }

        if (status == AdStatus.Failure) {
            hideBannerAd()
            return
        } else if (status == AdStatus.Loading) {
            // The loading layout replaces any earlier content. It is inflated with attachToRoot
            // false and then added by hand. If inflation throws, the container is set to GONE
            // instead.
            try {
                container.removeAllViews()
                val frLoading = LayoutInflater.from(context.applicationContext)
                    .inflate(R.layout.layout_banner_control, container, false)
                container.addView(frLoading)
                container.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                container.visibility = View.GONE
            }
        } else {
            // Any other status, Ready included, makes the container visible before the ad view is
            // fetched.
            container.visibility = View.VISIBLE
        }

        if (status == AdStatus.Ready) {
            val applicationContext = context.applicationContext

            // Take the ready ad view, or start loading one
            val value: View? = synchronized(adUnit) {
                // The unit's current status is read again inside the lock, because it can differ
                // from the status passed in. If the unit is no longer Ready, a new load starts and
                // null means nothing is attached on this call.
                if (adUnit.getStatus() == AdStatus.Ready) {
                    adUnit.ad?.also {
                        try {
                            // A View can have only one parent, and addView throws if it still has
                            // one, so the ad is detached first.
                            if (it.parent != null) {
                                (it.parent as ViewGroup).removeView(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    adUnit.loadBanner(applicationContext)
                    null
                }
            }

            // A null value leaves the container visible with whatever it already holds.
            if (value != null) {
                AdLogger.debug(lifecycleOwner, "BannerAdUnit: showBannerAd: value: $value")
                try {
                    if (placeholderView != null) {
                        placeholderView.hide()
                    }
                    container.removeAllViews()
                    // The flag is set before addView. If addView throws, the catch hides the
                    // container while the flag stays true.
                    bannerPopulatedFlow.value = true
                    value.let {
                        if (it.parent != null) {
                            (it.parent as ViewGroup).removeView(it)
                        }
                    }
                    container.addView(value)
                    Log.d("AdsExtension", "showBannerAd onResume status=$status, frAds=$container - ${container.childCount}")
                    // Runs after work already queued on the view, so it logs the child count once
                    // the add has been processed.
                    container.post {
                        Log.d("AdsExtension", "showBannerAd posted status=$status, childCount=${container.childCount}")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    container.visibility = View.GONE
                    Log.e("AdsExtension", "showBannerAd onResume error=${e.message}")
                }
            }
        }
    }
}
