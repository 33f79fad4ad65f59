/*
 * Runs the splash screen, which applies remote ad settings, gets consent or preloads ads, waits
 * for billing, loads a splash interstitial and banner, then opens the next screen.
 * markNeedsRefresh starts the chain: with consent enabled it hands over to ConsentHelper, whose
 * outcomes arrive in onConsentGranted or onConsentDenied; otherwise it preloads and calls
 * waitForBilling at once. waitForBilling leads to loadAds, which starts two coroutines over the ad
 * status flows that can each cancel the other. Navigation ends in navigateToNextAfterAdsDismiss,
 * which picks the destination from stored language and onboarding flags. adReadyState is shared
 * between the status collector and showBannerAd.
 */
package com.talvinia.app.firstopen

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import ads.splash.DispatchAdapter
import ads.banner.AdsManager
import ads.banner.collectLatestOnResume
import ads.banner.showBannerAd
import ads.unit.BannerAdUnit
import ads.holder.AdHolder
import app.ads.AdLogger
import app.ads.SplashAdsCombiner
import app.ads.SplashAdsFlowCollector
import ads.status.AdStatus
import billing.BillingManager
import app.consent.ConsentHelper
import app.callbacks.CallbackRouter
import app.language.setLanguage
import app.layouts.FrameViewBinding
import app.loader.AdLoader
import remoteconfig.BooleanRemoteParser
import remoteconfig.RemoteStringReader
import app.splash.BaseNetworkActivity
import app.update.AppUpdateManager
import com.talvinia.app.App
import com.talvinia.app.ui.activity.MainActivity
import com.talvinia.app.ui.firstopen.obd2.OnBoardingFullFragmentActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class SplashInter2FloorActivity : BaseNetworkActivity<FrameViewBinding>() {
    private val isInterAdRequesting = AtomicBoolean(false)

    /**
     * True only while the banner is Ready and the interstitial is still Loading; it is written by
     * the collector in loadAds and read by showBannerAd.
     */
    val adReadyState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Sets needsRefresh, applies the app-open-on-resume setting, starts consent or preloading,
     * then configures the update check.
     */
    override fun markNeedsRefresh() {
        needsRefresh = true;
        val adsManager = AdsManager.instance
        val sharedPreferences = getSharedPreferences("remote_config", MODE_PRIVATE)
        // The value comes from the "remote_config" preferences; a missing key is read as an empty
        // string and parsed with true as the fallback argument.
        val isAppOpenResume = BooleanRemoteParser.parse(
            sharedPreferences.getString("app_open_resume", "") ?: "",
            true
        )
        adsManager.setUpAdsResume(isAppOpenResume)
        // enable_ump defaults to true and takes the consent path; otherwise it preloads and waits
        // for billing right away, the same two steps onConsentGranted performs.
        val showUmp: Boolean = App.instance.getBoolean(true, "enable_ump")
        if (showUmp) {
            ConsentHelper(this).gatherConsent(CallbackRouter(this, 0))
        } else {
            AdLoader.getInstance().preload()
            waitForBilling()
        }
        // The !! throws if App has no sharedPreferences yet; when keys are missing, the defaults
        // are 1 show and "force_update".
        val showUpdateTimes = App.instance.sharedPreferences!!.getInt("show_update_times", 1)
        val keyUpdateState = App.instance.getString("update_state", "force_update") ?: ""
        Log.d("CHECK", "showUpdateTimes:$showUpdateTimes, keyUpdateState:$keyUpdateState")
        AppUpdateManager.getInstance(this).setupUpdate(keyUpdateState, showUpdateTimes)
        AppUpdateManager.getInstance(this).isUpdateChecked = false
    }

    override fun setupViews() {
        // The adaptive banner size is computed here, before loadAds starts any banner load.
        BannerAdUnit.AdaptiveSizeHelper.updateAdSize(this)
        // When billing reports ads disabled, the banner container and its spacer are removed from
        // layout.
        if (BillingManager.getInstance().adsDisabled) {
            binding.frBanner.visibility = View.GONE
            binding.lineSpaceAds.visibility = View.GONE
        }
        setupRemoteConfig(10000L)
    }

    override fun createBinding(): FrameViewBinding {
        return FrameViewBinding.inflate(layoutInflater)
    }

    fun loadAds() {
        // Reads IS_ALLOW_UMP with a default of true; false skips every ad and navigates at once
        // through the else branch.
        val typeLoadAdsInterSplash: Boolean = App.instance.getBoolean(true, "IS_ALLOW_UMP")
        if (typeLoadAdsInterSplash) {
            val adBannerSplashUnit = AdHolder.bannerUnit
            // Per-unit remote switch keyed by the banner's adUnitName, with true passed as the
            // parser fallback.
            val isBannerEnabled = BooleanRemoteParser.parse(
                RemoteStringReader.read(this, adBannerSplashUnit.adUnitName),
                true
            )
            adBannerSplashUnit.setEnabled(isBannerEnabled)
            Log.d("SPLASH_LOG", "adBannerSplash " + isBannerEnabled)
            Log.d("SPLASH_LOG", "typeLoadAdsInterSplash true")
            // The banner area is shown only when that switch is on and the active network reports
            // internet capability.
            if (BooleanRemoteParser.parse(RemoteStringReader.read(this, adBannerSplashUnit.adUnitName), true)) {
                val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // getNetworkCapabilities gives null when there is no active network, and the ==
                // true comparison treats that case as offline.
                if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                    binding.frBanner.visibility = View.VISIBLE
                    binding.lineSpaceAds.visibility = View.VISIBLE
                }
            }
            val adUnit = AdHolder.interstitialGroup
            // Two separate remote keys switch the high and normal splash interstitial variants.
            adUnit.setEnabled(
                BooleanRemoteParser.parse(RemoteStringReader.read(this, "inter_splash_high"), true),
                BooleanRemoteParser.parse(RemoteStringReader.read(this, "inter_splash"), true)
            )
            adBannerSplashUnit.loadBanner(this)
            adUnit.loadAds(this)

            // Declared before either job is assigned, so each job's block can cancel the other
            // through these captured variables.
            var collectJob: Job? = null
            var launchJob: Job? = null

            // Follows the interstitial and banner states while the screen is resumed
            collectJob = collectLatestOnResume(
                combine(adUnit.status, adBannerSplashUnit.status) { interStatus, bannerStatus ->
                    Pair(interStatus, bannerStatus)
                }
            ) { (interStatus, bannerStatus) ->
                if (interStatus == AdStatus.Shown) {
                    // Both jobs are cancelled before navigating, so neither path can run on and
                    // start another screen.
                    launchJob?.cancel()
                    collectJob?.cancel()
                    navigateToNextAfterAdsDismiss()
                    return@collectLatestOnResume
                }
                // Example: with the banner Ready and the interstitial Loading, this is true; once
                // the interstitial reaches Ready or Failure, it turns false.
                adReadyState.value = bannerStatus == AdStatus.Ready && interStatus == AdStatus.Loading
            }

            // Waits for the first terminal load state. On success SplashAdsFlowCollector stops the
            // collector, shows the ad and navigates after it. On failure the collector is stopped and navigation
            // happens here.
            launchJob = lifecycleScope.launch {
                // Suspends until the interstitial is Ready or has failed, or until both variants
                // are disabled; in the disabled case, whatever status it holds decides the branch
                // below.
                val interStatus = AdHolder.interstitialGroup.status.first {
                    it == AdStatus.Ready || it == AdStatus.Failure || !adUnit.isAnyEnabled()
                }
                if (interStatus == AdStatus.Ready) {
                    // collectJob is wrapped in an ObjectRef because SplashAdsFlowCollector takes
                    // job references; the same ref is passed for both parameters.
                    val jobRef = Ref.ObjectRef<Job?>().apply { element = collectJob }
                    SplashAdsFlowCollector(this@SplashInter2FloorActivity, jobRef, jobRef)
                        .collect(SplashAdsCombiner().combine(interStatus, adBannerSplashUnit.status.value))
                } else {
                    collectJob?.cancel()
                    navigateToNextAfterAdsDismiss()
                }
            }

            // showBannerAd gets adReadyState so it can follow the banner and interstitial
            // condition computed by the collector above.
            showBannerAd(this, adBannerSplashUnit, binding.frBanner, adReadyState)
        } else {
            navigateToNextAfterAdsDismiss()
        }
    }

    /**
     * Marks the splash complete, then routes: with no saved LANGUAGE it opens the language picker;
     * with onboarding complete it opens the notification permission flow or MainActivity;
     * otherwise it opens onboarding. Each Intent built here uses CLEAR_TASK with NEW_TASK, so the
     * splash is dropped from the back stack.
     */
    fun navigateToNextAfterAdsDismiss() {
        AdLogger.log(this, "AppOpenAd: ====>  LC: ===> onSplashComplete")
        App.instance.putBoolean("completeSplash", true)
        if (App.instance.getString("LANGUAGE", null) == null) {
            val intent = Intent(this@SplashInter2FloorActivity, LanguageFO1Activity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            val typeOnboarding: Boolean =
                App.instance.getBoolean(false, "IS_COMPLETE_ONBOARDING")
            if (typeOnboarding) {
                // Without notification permission, the screen to show is chosen by
                // PermissionActivity.NotificationPermissions rather than by this activity.
                if (!PermissionActivity.NotificationPermissions.hasNotificationPermission(this)) {
                    PermissionActivity.NotificationPermissions.launchAppropriateScreen(this)
                } else {
                    val intent = Intent(this@SplashInter2FloorActivity, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("IS_FIRST_OPEN", false)
                    startActivity(intent)
                }

            } else {
                // The outer branch already found LANGUAGE non-null, so setLanguage applies the
                // saved value before onboarding opens.
                val language: String? =
                    App.instance.getString("LANGUAGE", null)
                if (language != null) {
                    setLanguage(this, language)
                }
                val intent = Intent(this@SplashInter2FloorActivity, OnBoardingFullFragmentActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    fun waitForBilling() {
        if (BillingManager.getInstance().initBillingFinish) {
            // runOnUiThread makes loadAds run on the main thread, since it changes view
            // visibility, even when this method is reached from another thread.
            runOnUiThread { loadAds() }
        } else {
            // Billing is not ready yet, so a DispatchAdapter callback is registered with 2000
            // passed alongside it, and control continues from that callback.
            BillingManager.getInstance().setBillingListener(DispatchAdapter(this, 0)::onResult, 2000)
        }
    }

    val logTag: String = "SplashActivityNew"

    /**
     * Consent given (CallbackRouter has stored IS_ALLOW_UMP): preload the ads, then wait for billing.
     */
    fun onConsentGranted() {
        AdLoader.getInstance().preload()
        waitForBilling()
    }

    /**
     * Consent refused: nothing is preloaded; loadAds then routes on at once.
     */
    fun onConsentDenied() {
        waitForBilling()
    }
}
