/*
 * Runs a three-page onboarding pager and, for users who have not purchased, shows a native ad
 * beneath it. setupViews builds the pages and wires the title text to advance pages and to end
 * onboarding on the last one. It also requests a first ad into the shared LiveData when none is
 * cached and observes that LiveData through ShowAdsHandler. loadNativeAd and showNativeAd share
 * adState, loadingAds, adsPending, adsShown and pendingNativeAd. adState blocks overlapping loads,
 * and once the first impression or failure clears loadingAds, newly loaded ads wait in
 * pendingNativeAd for the next onResume, which shows them and starts another load.
 */
package com.talvinia.app.firstopen.obd2

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talvinia.app.App
import com.talvinia.app.firstopen.PermissionActivity
import com.talvinia.app.ui.firstopen.obd2.OnBoardingFullFragmentActivity
import com.xmassanta.livewallpaper.santaclaus.R
import app.splash.BaseActivity
import adapters.OnboardingPagerAdapter
import app.loader.AdLoader
import ads.model.NativeAdWrapper
import billing.BillingManager
import app.layouts.ActivityOnboarding2Binding
import ui.fragment.BaseFragment
import com.talvinia.app.ui.activity.MainActivity
import app.ads.AdLogger
import nativead.LoadListener
import nativead.LoadTask
import nativead.NativeLoader
import onboarding.PageChangeListener
import onboarding.ShowAdsHandler
import runnables.NativeAdRunnable
import app.ui.transform.ZoomOutPageTransformer

class OnBoardingActivity2 : BaseActivity<ActivityOnboarding2Binding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Set once the first ad cycle ends, by an impression or a failure; from then on loaded ads are
     * stored in pendingNativeAd instead of being shown at once.
     */
    private var adsPending = false
    private var pendingNativeAd: NativeAdWrapper? = null
    /**
     * Changed only by the title click and back press, which keep it within 0..2; it is not read
     * back from the pager.
     */
    var currentPage = DEFAULT_POSITION
    /**
     * Becomes true on the first showNativeAd call, even with a null ad; during the first cycle
     * onAdLoaded shows an ad directly only after that.
     */
    private var adsShown = false
    // 1 = idle / shown, 2 = loading, 3 = load failed
    private var adState = 1
    private val fragments: MutableList<BaseFragment<*>> = ArrayList()
    /**
     * True for the first ad cycle; while it holds, onResume neither shows nor reloads an ad.
     */
    private var loadingAds = true
    override fun setupViews() {
        // The positions 0, 1 and 2 are exactly the cases OnBoardingPageFragment.setupView handles.
        fragments.add(OnBoardingPageFragment.Factory.newInstance( OnBoardingPageFragment.DEFAULT_POSITION_PAGE ))
        fragments.add(OnBoardingPageFragment.Factory.newInstance(1))
        fragments.add(OnBoardingPageFragment.Factory.newInstance(2))

        binding.viewPager.adapter = OnboardingPagerAdapter(supportFragmentManager, fragments, this)
        binding.dotsIndicator.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this))
        // With only three pages, a limit of 3 keeps every page alive, so none is rebuilt while
        // swiping.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setPageTransformer(true, ZoomOutPageTransformer())
        binding.viewPager.setPagingEnabled(true)
        binding.titleText.setOnClickListener {
            // Pages 0 and 1 advance by one; for example, from 1 currentPage becomes 2 and the
            // pager moves to the last page.
            if (currentPage in 0..1) {
                currentPage += 1
                binding.viewPager.setCurrentItem(currentPage)
            } else if (currentPage == 2){
                if (!PermissionActivity.NotificationPermissions.showPermissionIfNeeded(this)) {
                    MainActivity.Companion.RemoteConfigLoader.loadRemoteConfig(this)
                }
                // The last page ends onboarding: the permission screen while notifications are
                // not granted, else the main screen.
                App.instance.putBoolean("IS_COMPLETE_ONBOARDING", true)
                PermissionActivity.NotificationPermissions.launchAppropriateScreen(this)
                finish()
            }

        }

        if (BillingManager.getInstance().isPurchased.not()) {
            // An ad left in the LiveData by an earlier load is reused, so no new request is made.
            val cachedNative = App.helper?.nativeAdLiveData?.value

            if (cachedNative == null && App.SharePreferenceAccessor.getSharePreference().getBoolean(true, "native_onboarding")) {
                AdLoader.getInstance().load(
                    this,
                    "ca-app-pub-0000000000000000/0000000000",
                    R.layout.native_ads_onboarding2,
                    NativeAdCallback()
                )
            }
        }

        if (!BillingManager.getInstance().isPurchased && App.SharePreferenceAccessor.getSharePreference().getBoolean(true, "native_onboarding") && App.SharePreferenceAccessor.getSharePreference().getBoolean(true, "IS_ALLOW_UMP")) {
            // The observer is bound to this activity's lifecycle; INVISIBLE in the other branch
            // keeps the ad slot's space in the layout.
            App.helper?.nativeAdLiveData?.observe(this, ShowAdsHandler(this))
        } else binding.frAds.visibility = View.INVISIBLE

        // Remote config loads only when showPermissionIfNeeded returns false; the last-page click
        // repeats this same check.
        if (!PermissionActivity.NotificationPermissions.showPermissionIfNeeded(this)) {
            MainActivity.Companion.RemoteConfigLoader.loadRemoteConfig(this)
        }
    }

    override fun onBackPressed() {
        // Back steps one page toward the start; on the first page it leaves and finishes the
        // activity.
        if (currentPage != 0) {
            currentPage--
            binding.viewPager.currentItem = currentPage
        } else {
            super.onBackPressed()
            finish()
        }
    }


    override fun onResume() {
        super.onResume()
        // If no ad was stored, showNativeAd only marks adsShown and returns, but a new load still
        // starts.
        if (!loadingAds) {
            showNativeAd(pendingNativeAd)
            loadNativeAd()
        }
    }

    override fun createBinding(): ActivityOnboarding2Binding {
        return ActivityOnboarding2Binding.inflate(layoutInflater)
    }

    fun loadNativeAd() {
        // 2 means a request is in flight, so a second call returns here; showNativeAd resets the
        // state to 1 and a failure sets it to 3.
        if (adState == 2) return
        adState = 2
        if (!BillingManager.getInstance().isPurchased && App.SharePreferenceAccessor.getSharePreference().getBoolean(true, "native_onboarding") && App.SharePreferenceAccessor.getSharePreference().getBoolean(true, "IS_ALLOW_UMP")) {
            val loader = NativeLoader(
                this@OnBoardingActivity2, object : LoadListener {
                    override fun onAdImpression() {
                        // Only the first impression chains a new load; if adState is still 2 at
                        // that moment, the loadNativeAd call returns at once.
                        if (loadingAds) {
                            loadNativeAd()
                            loadingAds = false
                            adsPending = true
                        }
                    }

                    override fun onAdLoaded(nativeAd: NativeAdWrapper) {
                        AdLogger.log(this@OnBoardingActivity2,"LC: ===> onLoadAdsComplete: value: $nativeAd")
                        if (loadingAds && adsShown) {
                            showNativeAd(nativeAd)
                        }

                        // After the first cycle, the newest loaded ad replaces any earlier stored
                        // one and waits for onResume.
                        if (adsPending) {
                            pendingNativeAd = nativeAd
                        }
                    }

                    override fun onLoadFailed() {
                        AdLogger.log(this@OnBoardingActivity2, "onLoadAdsFail")
                        // Setting 3 lets the retry below pass the in-flight guard.
                        adState = 3
                        // Only the first failure hides the slot and retries, because loadingAds is
                        // false by then; a second failure only records state 3.
                        if (loadingAds) {
                            binding.frAds.visibility = View.INVISIBLE
                            loadingAds = false
                            adsPending = true
                            loadNativeAd()
                        }
                    }
                })
            // With auto-refresh off, new requests come only from the impression, failure and
            // onResume paths.
            loader.setAutoRefresh(false)

            if (BillingManager.getInstance().isPurchased.not()) {
                AdLoader.getInstance().load(loader.context, loader.adUnitId, loader.layoutRes, LoadTask(loader))
            }
        } else binding.frAds.visibility = View.INVISIBLE
    }

    fun showNativeAd(nativeAd: NativeAdWrapper?) {
        // Marked even for a null ad, so first-cycle loads that arrive later are shown directly.
        adsShown = true
        if (nativeAd == null) {
            return
        }
        AdLogger.log(this, "LC: ===> showAdsNative: value: $nativeAd")
        binding.frAds.visibility = View.VISIBLE
        // The ad is bound through NativeAdRunnable 100 ms later on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(
            NativeAdRunnable(this, nativeAd),
            100L
        )
        // Returning to state 1 allows the next loadNativeAd call to pass its guard.
        adState = 1
    }

    /**
     * Starts OnBoardingFullFragmentActivity, not this activity.
     */
    object Launcher {
        fun start(context: Context, clearTask: Boolean) {
            val i = Intent(
                context,
                OnBoardingFullFragmentActivity::class.java
            )
            // Using both flags makes the started activity the root of a new task and clears the
            // existing task.
            if (clearTask) {
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(i)
        }
    }
}
