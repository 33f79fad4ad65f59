/*
 * Runs a three-page onboarding pager with a native ad slot. setupViews builds the page fragments,
 * the dots and the pager. The next button advances pages, and on the last page it records
 * completion and launches the permission or main screen. Back steps through currentPage.
 * initNativeAds loads one ad, guarded by adState, the remove-ads purchase and prefs. When it
 * loads, the callback fills the frame after a delay and sets the title, content and button texts
 * for the current page.
 */
package com.talvinia.app.firstopen

import adapters.OnboardingPagerAdapter
import app.ads.OnboardingPageChangeListener
import app.loader.AdLoader
import ads.model.NativeAdWrapper
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.splash.BaseActivity
import bindings.ActivityOnboardingNewBinding
import com.talvinia.app.App
import com.xmassanta.livewallpaper.santaclaus.R
import ui.fragment.BaseFragment
import nativead.NativeAdCallback
import nativead.NativeAdLoadListener
import nativead.NativeAdModel
import billing.BillingManager
import utils.NetworkUtils
import java.util.ArrayList

class NewOnBoardingActivity : BaseActivity<ActivityOnboardingNewBinding>() {
    /**
     * Within this class only onBackPressed changes it, so it follows swipes and next taps only if
     * code outside this class updates it.
     */
    var currentPage = initialIndex

    private val tag = "javaClass"
    private val pageFragments = ArrayList<BaseFragment<*>>()
    /**
     * Set to LOADING at the start of initNativeAds and to FAILED on failure. A successful load
     * leaves it at LOADING, so any later call returns early.
     */
    private var adState = AdLoadState.IDLE
    /**
     * Lets the failure callback hide the ad frame only the first time.
     */
    var firstShow = true

    override fun createBinding(): ActivityOnboardingNewBinding {
        return ActivityOnboardingNewBinding.inflate(layoutInflater)
    }
    override fun setupViews() {
        // Offline, the slot is hidden up front. INVISIBLE still takes up its space, so the layout
        // does not shift.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            binding.frAds.visibility = View.INVISIBLE
        }
        pageFragments.apply {
            add(OnboardingNewFragment.newInstance(0))
            add(OnboardingNewFragment.newInstance(1))
            add(OnboardingNewFragment.newInstance(2))
        }
        updateDots(initialIndex)
        initNativeAds()
        val adapter = OnboardingPagerAdapter(supportFragmentManager, pageFragments, this@NewOnBoardingActivity)
        binding.viewPager.apply {
            this.adapter = adapter
            addOnPageChangeListener(OnboardingPageChangeListener(this@NewOnBoardingActivity))
            // With three pages, a limit of 3 keeps every page's fragment alive, so swiping never
            // recreates them.
            setOffscreenPageLimit(3)
            setPagingEnabled(true)
        }

        binding.tvNext.setOnClickListener {
            // The last page (index 2) ends onboarding: the permission screen while notifications
            // are not granted, else the main screen.
            if (binding.viewPager.currentItem == 2) {
                // Written before leaving. initNativeAds checks this flag and will not request the
                // ad once it is true.
                App.getSharePreference().putBoolean("IS_COMPLETE_ONBOARDING", true)
                PermissionActivity.NotificationPermissions.launchAppropriateScreen(this)
                // Finishing removes onboarding from the back stack.
                finish()
            } else
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
    }
    override fun onBackPressed() {
        // Example: from page 2, back moves to page 1 and updates the dots. From page 0 it falls to
        // the default back behaviour and then finishes.
        if (currentPage != initialIndex) {
            currentPage--
            updateDots(currentPage)
            binding.viewPager.setCurrentItem(currentPage)
        }else{
            super.onBackPressed()
            finish()
        }
    }

    fun initNativeAds() {
        Log.d(tag, "initAdsNativeOnboard:  ${adState.name}")
        if (adState == AdLoadState.LOADING) return
        adState = AdLoadState.LOADING
        // With remove-ads bought or native_onboarding false (default true), no model is built and
        // the else branch hides the frame.
        if (!BillingManager.getInstance().isRemoveAds && App.getSharePreference().getValue(true, "native_onboarding")) {
            val adModel = NativeAdModel(this@NewOnBoardingActivity, this@NewOnBoardingActivity, object : NativeAdCallback {
                override fun onAdsLoaded(nativeAd: NativeAdWrapper) {
                    Log.d(tag, "showAdsNative: ")
                    binding.frAds.visibility = View.VISIBLE
                    // The frame is shown at once, but the ad view is filled 500 ms later on the
                    // main looper.
                    Handler(Looper.getMainLooper()).postDelayed({
                        AdLoader.getInstance().populateNativeAdView(this@NewOnBoardingActivity, nativeAd, binding.frAds)
                    }, 500)
                    // Texts follow currentPage at the moment the ad arrives. Page 0 sets the
                    // button to next, page 2 to get started, and page 1 leaves it unchanged.
                    when (currentPage) {
                        0 -> {
                            binding.tvTitle.text = resources.getString(R.string.onboarding_1_title)
                            binding.tvContent.text = resources.getString(R.string.onboarding_1_content)
                            binding.tvNext.text = getString(R.string._next)
                        }

                        1 -> {
                            binding.tvTitle.text = resources.getString(R.string.onboarding_2_title)
                            binding.tvContent.text = resources.getString(R.string.onboarding_2_content)
                        }

                        2 -> {
                            binding.tvTitle.text = resources.getString(R.string.onboarding_3_title)
                            binding.tvContent.text = resources.getString(R.string.onboarding_3_content)
                            binding.tvNext.text = getString(R.string.get_started)
                        }

                        else -> {}
                    }
                }

                override fun onAdsFailedToLoad() {
                   adState = AdLoadState.FAILED
                    // Later failures leave the frame's visibility as it is.
                    if (firstShow) {
                        binding.frAds.visibility = View.INVISIBLE
                        firstShow = false
                    }
                }

                override fun onAdsImpression() { }
            })
            // Repeats the remove-ads and native_onboarding checks and also requires onboarding to
            // be incomplete. If any check fails, no request is made, no callback fires and adState
            // stays LOADING.
            if (!BillingManager.getInstance().isRemoveAds && App.getSharePreference().getValue(false, "IS_COMPLETE_ONBOARDING")
                    .not() && App.getSharePreference().getValue(true, "native_onboarding")
            ) {
                AdLoader.getInstance().load(
                    adModel.activity,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    R.layout.layout_native_ads_onboarding_new,
                    NativeAdLoadListener(adModel)
                )
            }
        } else {
            binding.frAds.visibility = View.INVISIBLE
        }
    }


    /**
     * Marks exactly one of the three dots as selected. Any position outside 0..2 leaves all three
     * as they were.
     */
    fun updateDots(position: Int) {
        when (position) {
            0 -> {
                binding.ivDot1.setImageResource(R.drawable.bg_selected_dot)
                binding.ivDot2.setImageResource(R.drawable.bg_default_dot)
                binding.ivDot3.setImageResource(R.drawable.bg_default_dot)
            }

            1 -> {
                binding.ivDot2.setImageResource(R.drawable.bg_selected_dot)
                binding.ivDot1.setImageResource(R.drawable.bg_default_dot)
                binding.ivDot3.setImageResource(R.drawable.bg_default_dot)
            }

            2 -> {
                binding.ivDot3.setImageResource(R.drawable.bg_selected_dot)
                binding.ivDot2.setImageResource(R.drawable.bg_default_dot)
                binding.ivDot1.setImageResource(R.drawable.bg_default_dot)
            }
        }
    }
    companion object {
        const val initialIndex = 0
    }
}
