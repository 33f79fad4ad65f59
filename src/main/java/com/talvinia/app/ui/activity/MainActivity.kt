/*
 * Hosts the home screen. setupViews shows HomeFragment, turns back presses into an exit
 * confirmation dialog with a native ad, and starts an in-app update check. It may also stack a
 * theme-success or purchase fragment on top. A theme-success count arrives two ways: a
 * shared-preference value read once at setup, and a LiveData. Each is reset to -1 after it is
 * shown, so it appears once. The companion flag isOpenFirst and RemoteConfigLoader work on
 * process-wide state shared across instances.
 */
package com.talvinia.app.ui.activity

import app.sound.adapter.HorizontalSoundAdapter
import ads.holder.AdHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import ads.unit.BannerAdUnit
import app.splash.BaseActivity
import billing.BillingManager
import com.ads.control.admob.AppOpenManager
import com.talvinia.app.App
import com.xmassanta.livewallpaper.santaclaus.R
import databinding.ActivityMainBinding
import app.theme.HomeFragment
import app.theme.PurchaseFragment
import fragment.ThemeSuccessFragment
import ads.admob.AdmobInterstitialManager
import kotlinx.coroutines.flow.MutableStateFlow
import livedata.ThemeSuccessHolder
import ads.banner.adsEnabled
import ads.banner.showNativeAd
import remoteconfig.BooleanRemoteParser
import app.update.AppUpdateManager
import app.update.AppUpdater
import app.update.UpdateInfoListener

class MainActivity : BaseActivity<ActivityMainBinding>() {
    val loadingState = MutableStateFlow(false)
    val tag = "javaClass"

    /**
     * Builds the dialog from layout_exit_dialog. Yes finishes this activity and No only dismisses
     * the dialog. The shared exit native ad group is enabled, loaded and shown inside the dialog's
     * frAds frame.
     */
    private fun exit() {
        val builder =
            AlertDialog.Builder(this)
        val inflater: LayoutInflater = this.layoutInflater
        val view: View = inflater.inflate(R.layout.layout_exit_dialog, null)
        builder.setView(view)
        val exitDialog = builder.create()

        val tvYes = view.findViewById<Button>(R.id.btnYes)
        val tvNo = view.findViewById<Button>(R.id.btnNo)
        tvYes.setOnClickListener { view: View? ->
            finish()
        }
        tvNo.setOnClickListener { view: View? -> exitDialog.dismiss() }
        exitDialog.show()
        val adGroup = AdHolder.exitNativeAdGroup
        // Ads here require both the global adsEnabled switch and the "native_exit" remote value. A
        // missing preference string becomes "" before parsing.
        adGroup.setEnabled(
            *booleanArrayOf(
                adsEnabled && BooleanRemoteParser.parse(getSharedPreferences("remote_config", MODE_PRIVATE).getString(
                    "native_exit",
                    ""
                ) ?: "", true)
            )
        )
        adGroup.load(this)


        showNativeAd(
            this,
            adGroup,
            view.findViewById<FrameLayout>(R.id.frAds),
            R.layout.native_ads_soundlist,
            loadingState
        )


    }


    override fun setupViews() {


        // From this point, interstitials are allowed through the shared manager.
        AdmobInterstitialManager.getInstance().setAdsAllowed(true)

        showFragment(HomeFragment())


        // The callback is tied to this activity's lifecycle and stays enabled, so every back press
        // opens the exit dialog instead of finishing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exit()
            }
        })


        val appUpdateManager = AppUpdateManager.getInstance(this)
        appUpdateManager.updateInProgress = false // Reset ngay khi start
        val clearAppOpenFlagOnUpdate = {
            AppOpenManager.f().r = false
        }

        appUpdateManager.checkUpdateApp(this@MainActivity, clearAppOpenFlagOnUpdate)

        // Check if it's the first open after splash
        Log.i(tag, "isOpenFirst $isOpenFirst")
        // A positive stored count means a theme result is pending. Writing -1 afterwards, with the
        // value passed before the key, keeps the next launch from showing it again.
        if (App.SharePreferenceAccessor.getSharePreference().preferences!!.getInt("save_theme_success", 0) > 0) {
            Log.i(
                tag,
                "add theme success fragment AdsRemote.getThemeSuccess() " + App.SharePreferenceAccessor.getSharePreference().preferences!!.getInt(
                    "save_theme_success",
                    0
                )
            )
            ThemeSuccessFragment.newInstance(
                App.SharePreferenceAccessor.getSharePreference().preferences!!.getInt(
                    "save_theme_success",
                    0
                )
            ).let { showFragment(it) }
            App.SharePreferenceAccessor.getSharePreference().putInt(-1, "save_theme_success")
        }


        // The observer follows this activity's lifecycle. Setting the value to -1 after showing
        // means a re-delivered value fails the success > 0 check.
        ThemeSuccessHolder.themeSuccess.observe(this) { success ->
            Log.i(
                tag,
                "add theme success fragment LiveDataApplication.applyThemeSuccess " + App.SharePreferenceAccessor.getSharePreference().preferences!!.getInt(
                    "save_theme_success",
                    0
                )
            )
            if (success > 0) {

                ThemeSuccessFragment.newInstance(success).let { it -> showFragment(it) }

                ThemeSuccessHolder.mutableThemeSuccess.value = -1

            }
        }

        // Runs only while the process-wide first-open flag is set and no purchase is recorded.
        if (isOpenFirst && !BillingManager.getInstance().isPurchased) {
            val isFirstOpen = this.intent?.getBooleanExtra("IS_FIRST_OPEN", false) == true

            // The first-open key is checked before the second-open key. Both build the same
            // fragment, and if neither parses true nothing is shown. The source is "first_open"
            // only when the launcher passed IS_FIRST_OPEN as true; an absent extra gives
            // "second_open".
            val purchaseFragment = when {
                BooleanRemoteParser.parse(getSharedPreferences("remote_config", MODE_PRIVATE).getString(
                    "iap_open_first_open",
                    ""
                ) ?: "", false) -> {
                    PurchaseFragment.newInstance(if(isFirstOpen)"first_open" else "second_open")
                }

                BooleanRemoteParser.parse(getSharedPreferences("remote_config", MODE_PRIVATE).getString(
                    "iap_open_second_open",
                    ""
                ) ?: "", false) -> PurchaseFragment.newInstance(if(isFirstOpen)"first_open" else "second_open")
                else -> null
            }
            purchaseFragment?.let {
                showFragment(it)
            }
        }


    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UPDATE_REQUEST_CODE is the update flow. A non-OK result sets r to true unless the update
        // mode is "force_update".
        if (requestCode == AppUpdater.UPDATE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                AppOpenManager.f().r = false
            } else {
                AppOpenManager.f().r = AppUpdateManager.getInstance(this).updateMode != "force_update"
            }
            // The update manager receives the result too, with a callback that sets r back to
            // false.
            AppUpdateManager.getInstance(this)
                .handleActivityResult(requestCode, resultCode) {
                    AppOpenManager.f().r = false
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        super.onCreate(savedInstanceState)
        // Cleared after the superclass has created the activity. It lives in the companion, so it
        // stays false for the rest of the process.
        isOpenFirst = false

    }


    companion object {

        var isOpenFirst = true

        /**
         * Opens the main screen on a new task, as a later (not first) open.
         */
        @JvmStatic
        fun start(activity: Activity) {
            // CLEAR_TASK with NEW_TASK starts this activity in a fresh task with nothing under it.
            // Because the extra is false, a purchase fragment shown from here gets "second_open".
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("IS_FIRST_OPEN", false)
            activity.startActivity(intent)
        }

        object RemoteConfigLoader {
            /**
             * Each ad unit is enabled from its own remote_config key before it loads. The home
             * group uses its remoteKey, and the banner uses its adUnitName.
             */
            fun loadRemoteConfig(context: Activity) {

                val nativeAdGroup = AdHolder.homeGroup.apply {
                    setEnabled(
                        *booleanArrayOf(
                            BooleanRemoteParser.parse(context.getSharedPreferences(
                                "remote_config",
                                Context.MODE_PRIVATE
                            ).getString(
                                remoteKey,
                                ""
                            ) ?: "", true)
                        )
                    )
                }

                val banner = AdHolder.bannerAdUnit
                val bannerKey = banner.adUnitName
                banner.setEnabled(
                    BooleanRemoteParser.parse(context.getSharedPreferences(
                        "remote_config",
                        Context.MODE_PRIVATE
                    ).getString(bannerKey, "") ?: "", true)
                )
                nativeAdGroup.load(context)
                banner.loadBanner(context)

            }
        }
    }

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        Log.i(tag, "onDestroy: MainActivity")
        super.onDestroy()


    }

    override fun onResume() {
        super.onResume()

        Log.i("TAG", "onResume: ")
        val appUpdateManager = AppUpdateManager.getInstance(this)
        // The update mode is read again on each resume. When AppUpdater has no manager or no info
        // task, the safe calls skip registering. Each resume adds a new success listener.
        val isForceUpdate = appUpdateManager.updateMode == "force_update"
        AppUpdater.appUpdateManager?.appUpdateInfo?.addOnSuccessListener(
            UpdateInfoListener(
                isForceUpdate,
                this@MainActivity
            )
        )

    }

    override fun onStop() {
        super.onStop()
    }

}
