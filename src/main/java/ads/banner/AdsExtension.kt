/*
 * These extension functions attach banner and native ads to a FrameLayout, tied to a
 * LifecycleOwner. Each one starts a load and then collects the unit's or group's status flow while
 * the owner is resumed, using collectLatestOnResume. It returns that Job, or null when there is no
 * layout or setup fails. Banner handling is passed to BannerAdShowJob.onAdStateChanged, and a
 * BannerAdDestroyAction is added as a lifecycle observer. The native path sets visibility itself
 * and, once it has inserted an ad, sets the caller's populated flag so that later statuses leave
 * the layout alone.
 */
package ads.banner

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.nativead.NativeAdView
import ads.admob.AdmobInterstitialManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import app.extensions.hide
import billing.BillingManager
import app.extensions.show
import ads.status.AdStatus
import app.ads.AdLogger
import ads.unit.BannerAdUnit
import app.adgroup.NativeAdGroup

/**
 * This is read once, when the file's class is initialized, whereas showNativeAd checks isPurchased
 * again on every status emission.
 */
val adsEnabled: Boolean = !BillingManager.getInstance().isPurchased

fun LifecycleOwner.showBannerAd(
    context: Context,
    adUnit: BannerAdUnit,
    layout: FrameLayout?,
    bannerPopulatedFlow: MutableStateFlow<Boolean>
): Job? {
    // Without a container nothing is loaded and no collection starts.
    if (layout == null) return null
    try {
        adUnit.loadBanner(context.applicationContext)
    } catch (e: Exception) {
        e.printStackTrace()
        // If the load throws, the container is collapsed and the caller gets null instead of a
        // job.
        layout.visibility = View.GONE
        return null
    }
    val adStateFlow = adUnit.status
    try {
        // The status is collected only while the owner is RESUMED, and each new status cancels the
        // handler still running for the previous one.
        val job = collectLatestOnResume(
            adStateFlow,
            BannerAdShowJob(
                bannerPopulatedFlow,
                context,
                layout,
                null,
                adUnit,
                this,
            )::onAdStateChanged
        )
        // Only the resume job is returned; the destroy observer stays on the lifecycle.
        lifecycle.addObserver(BannerAdDestroyAction(adUnit))
        // Cancelling this job stops the status collection, but the destroy observer stays
        // registered.
        return job
    } catch (e: Exception) {
        e.printStackTrace()
        // An error while starting collection or adding the observer also collapses the container.
        layout.visibility = View.GONE
    }
    return null
}

fun LifecycleOwner.showNativeAd(
    activity: Activity,
    adGroup: NativeAdGroup,
    layout: FrameLayout?,
    @LayoutRes defaultLayoutId: Int,
    nativeAdPopulatedFlow: MutableStateFlow<Boolean>,
    @LayoutRes fbLayoutId: Int = -1,
    nativeAdOptions: Boolean = true,
    isMedia: Boolean = false,
): Job? {
    if (layout == null) return null
    AdLogger.log(this, "NativeAdGroup: showNativeAd: adGroup: ${adGroup.name} value:${adGroup.adUnits}")
    // With nativeAdOptions false no load starts here, so the layout reacts only to statuses
    // reached through loads started elsewhere.
    if (nativeAdOptions) adGroup.load(activity)
    val adStateFlow = adGroup.status
    return collectLatestOnResume(adStateFlow) { value ->
        AdLogger.log(this, "NativeAdGroup showNativeAd: status collect resume: $value")
        // The flag is owned by the caller and set below once an ad is inserted, after which every
        // later status is ignored; resetting it to false lets the next emission fill the layout
        // again.
        if (nativeAdPopulatedFlow.value) {
            AdLogger.log(this, "NativeAdGroup showNativeAd: ${adGroup.name} nativeAdPopulatedFlow")
            return@collectLatestOnResume
        }
        var connected = false
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network or null capabilities count as offline.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            connected = true
        }
        if (connected) {
            if (adGroup.isEnabled) {
                if (!BillingManager.getInstance().isPurchased) {
                    // On failure, and in every fallback branch below, the layout is hidden when
                    // isMedia is true and shown otherwise.
                    if (value == AdStatus.Failure) {
                        AdLogger.log(this, "NativeAdGroup showNativeAd:${adGroup.name} adGroup Failure")
                        if (isMedia) {
                            layout.hide()
                        } else {
                            layout.show()
                        }
                        return@collectLatestOnResume
                    } else {
                        AdLogger.log(this, "NativeAdGroup showNativeAd: ${adGroup.name} adGroup status: $value")
                        // Statuses other than Failure and Ready leave the layout unchanged.
                        if (value == AdStatus.Ready) {
                            layout.visibility = View.VISIBLE
                            val context = activity
                            // Reload the group only when no unit is ready yet
                            val adUnit = adGroup.adUnits.firstOrNull { it.getStatus() == AdStatus.Ready }
                                ?: run {
                                    // The emission ends here with no view; filling is retried when
                                    // a later Ready status arrives.
                                    adGroup.load(context)
                                    null
                                }
                            adUnit?.let {
                                val ad = it.ad
                                // A ready unit with no ad or no nativeAd is skipped without a log
                                // entry.
                                if (ad != null) {
                                    ad.nativeAd?.let { nativeAd ->
                                        val value = nativeAd.responseInfo?.mediationAdapterClassName?.lowercase()
                                        // Ads served through the Facebook adapter may use their own layout
                                        val layoutId = if (value?.contains("facebook") == true) {
                                            // For example, when the adapter name contains the
                                            // substring but fbLayoutId is left at -1,
                                            // defaultLayoutId is used, because only positive ids
                                            // are taken.
                                            if (fbLayoutId > 0) fbLayoutId else defaultLayoutId
                                        } else defaultLayoutId
                                        var adView: View = LayoutInflater.from(activity).inflate(layoutId, null)
                                        AdLogger.log(this, "NativeAdGroup: showAdsNative: ${adGroup.name}, ${it.ad} , adView = $adView")
                                        if (adView !is NativeAdView) {
                                            // A layout whose root is not a NativeAdView is
                                            // expected to wrap one as its first child.
                                            adView = (adView as ViewGroup).getChildAt(0)
                                            AdLogger.log(this, "NativeAdGroup: showAdsNative: ${adGroup.name}, ${it.ad} , adView = $adView")
                                        }
                                        // The ad is bound to the view before the view is attached
                                        // to the container.
                                        AdmobInterstitialManager.getInstance().populateNativeAd(nativeAd, adView as NativeAdView)

                                        try {
                                            val data = it.ad
                                            val adNetwork = nativeAd.responseInfo?.mediationAdapterClassName?.lowercase()
                                            Log.d("NativeAdUnit", "d: showAdsNative ==================> : ${adGroup.name} , value: ${data}, network: ${adNetwork}")
                                            AdLogger.log(this, "NativeAdGroup: showAdsNative: ${adGroup.name}, ${it.ad} , $layout")
                                            layout.removeAllViews()
                                            (adView.parent as? ViewGroup)?.removeAllViews()
                                            nativeAdPopulatedFlow.value = true
                                            layout.addView(adView)
                                            // showAds is posted so that it runs after this
                                            // message, once the new child is attached.
                                            layout.post { showAds(layout, this) }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            if (isMedia) {
                                                layout.hide()
                                            } else {
                                                layout.show()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    AdLogger.log(this, "NativeAdGroup showNativeAd:${adGroup.name} adGroup Purchased ")
                    if (isMedia) {
                        layout.hide()
                    } else {
                        layout.show()
                    }
                }
            } else {
                AdLogger.log(this, "NativeAdGroup showNativeAd:${adGroup.name} adGroup enable = ${adGroup.isEnabled}")
                if (isMedia) {
                    layout.hide()
                } else {
                    layout.show()
                }
            }
        } else {
            // The network is checked again on each emission, so coming back online takes effect on
            // the next status.
            AdLogger.log(this, "NativeAdGroup showNativeAd: ${adGroup.name} NOT connect internet")
            if (isMedia) {
                layout.hide()
            } else {
                layout.show()
            }
        }
    }
}
