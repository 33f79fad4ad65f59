/*
 * Runs the launch screen: it sets up remote config and the in-app update state, may load an
 * interstitial through the mediation path picked by the loader's configured ad type, then routes
 * to the language, onboarding or main screen. Ad outcomes are written to adState, which onResume
 * reads to decide whether to try the interstitial again, and stopped records that onStop ran.
 * Every route ends in onSplashFinished, and the callbacks call it only while the activity is not
 * finishing, not destroyed and navigation is not blocked.
 */
package app.ads

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ads.unit.BannerAdUnit
import app.layouts.ConstraintRootBinding
import app.splash.BaseSplashActivity
import app.splash.FetchCompleteListener
import app.update.AppUpdateManager
import analytics.AnalyticsHolder
import app.update.PrefsStore
import app.language.setLanguage
import com.airbnb.lottie.LottieAnimationView
import callbacks.AdEventCallback
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.talvinia.app.App
import com.talvinia.app.firstopen.LanguageFO1Activity
import com.talvinia.app.firstopen.obd2.OnBoardingActivity2
import com.talvinia.app.ui.activity.MainActivity
import com.xmassanta.livewallpaper.santaclaus.R
import java.util.Calendar

class SplashActivity : BaseSplashActivity() {
    /**
     * Set in onStop and cleared at the end of each onResume, so in state 1 only a resume that
     * follows a stop retries the interstitial.
     */
    var stopped = false
    // 1 idle, 2 loading, 3 retry after a delay, 4 and 5 retry the interstitial on resume
    var adState = 1

    /**
     * When the splash ad is ready it is shown on the path matching the configured ad type.
     * showCallback extends SplashAdListener so that its next action navigates only while the
     * activity is still usable. With an ad type other than 0 or 1, nothing is shown and nothing
     * navigates from here.
     */
    private val splashReadyCallback = object : AdEventCallback() {
        override fun onAdSplashReady() {
            Log.e("TAG", "onAdSplashReady: ")
            val adManager = app.loader.AdLoader.getInstance()
            val activity = this@SplashActivity
            val showCallback = object : SplashAdListener(activity) {
                override fun onNextAction() {
                    if (!activity.isFinishing && !activity.navigationBlocked && !activity.isDestroyed) {
                        activity.onSplashFinished()
                    }
                }
            }
            val mediation = adManager.config.adType
            if (mediation != 0) {
                if (mediation == 1) {
                    ads.splash.MaxInterstitialManager.getInstance().showSplashAd(activity, callbacks.SplashAdCallback(showCallback))
                }
            } else {
                val admobManager = g3.i_2.c()
                val admobCallback = h3.a_2(showCallback)
                admobManager.o = false
                // The first non-null of n and m picks the call; when both are null, l on the
                // wrapped callback runs instead.
                if (admobManager.n != null) {
                    admobManager.f(activity, g3.g_2(admobManager, admobCallback, activity))
                } else if (admobManager.m != null) {
                    admobManager.e(activity, g3.h_2(admobManager, admobCallback))
                } else {
                    admobCallback.l()
                }
            }
        }

        override fun onNextAction() {
            if (!isFinishing && !navigationBlocked && !isDestroyed) {
                onSplashFinished()
            }
        }
    }

    // Interstitial callback used while the splash ad loads
    val splashInterCallback = object : AdEventCallback() {
        override fun onAdClosed() {
            if (!isDestroyed && !isFinishing && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun onAdFailedToLoad(error: ads.model.AdErrorResult?) {
            adState = 4
            if (!isDestroyed && !isFinishing && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun onAdFailedToShow(error: ads.model.AdErrorResult?) {
            adState = 5
            if (!isDestroyed && !isFinishing && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun onNextAction() {
            adState = 1
            if (!isDestroyed && !isFinishing && !navigationBlocked) {
                onSplashFinished()
            }
        }
    }

    /**
     * Navigates only on close, load failure or show failure. Ready and next-action events are
     * ignored, and unlike splashInterCallback it never writes adState.
     */
    private val splashFallbackCallback = object : AdEventCallback() {
        override fun onAdClosed() {
            if (!isFinishing && !isDestroyed && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun onAdFailedToLoad(error: ads.model.AdErrorResult?) {
            if (!isFinishing && !isDestroyed && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun onAdFailedToShow(error: ads.model.AdErrorResult?) {
            if (!isFinishing && !isDestroyed && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun onAdSplashReady() {}

        override fun onNextAction() {}
    }

    /**
     * onPause clears every post on this handler, so a 500 ms resumeRunnable queued in onResume is
     * dropped if the activity pauses first. The 2 s retries in showInterstitial use their own
     * handlers and are not cleared by onPause.
     */
    val handler = Handler(Looper.getMainLooper())
    val resumeRunnable = Runnable { showInterstitial() }

    override fun setupViews() {
        // The adaptive banner size is set before the screens this splash opens load the banner.
        BannerAdUnit.AdaptiveSizeHelper.updateAdSize(this)
        // Remote config with a one hour minimum fetch interval
        val remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        val settingsBuilder = com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)
        val settings = settingsBuilder.build()
        remoteConfig.setConfigSettingsAsync(settings)
        // Binding the listener to this activity makes the Tasks API remove it when the activity
        // stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, FetchCompleteListener(this, remoteConfig))

        // A launch without intent data reloads the update settings from preferences, and a launch
        // with data only sets updateInProgress. On first use, both branches create the shared
        // AppUpdateManager along with its preferences store and analytics instance.
        if (intent.data == null) {
            // Falls back to "force_update" when no update_state is stored.
            val updateState = App.sharePreference.getString("update_state", "force_update")
            if (updateState != null) {
                if (AppUpdateManager.instance == null) {
                    AppUpdateManager.instance = AppUpdateManager()
                    if (PrefsStore.sharedPreferences == null) {
                        PrefsStore.sharedPreferences = getSharedPreferences("in_app_update_prefs", MODE_PRIVATE)
                    }
                    AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                }
                val updateManager = AppUpdateManager.instance!!
                val preferences = App.sharePreference.preferences!!
                // Defaults to 1 when show_update_times is missing, and dialogShown starts false on
                // each launch through this branch.
                val showUpdateTimes = preferences.getInt("show_update_times", 1)
                updateManager.updateMode = updateState
                updateManager.maxDialogShows = showUpdateTimes
                updateManager.dialogShown = false
            }
        } else {
            if (AppUpdateManager.instance == null) {
                AppUpdateManager.instance = AppUpdateManager()
                if (PrefsStore.sharedPreferences == null) {
                    PrefsStore.sharedPreferences = getSharedPreferences("in_app_update_prefs", MODE_PRIVATE)
                }
                AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            }
            val updateManager = AppUpdateManager.instance!!
            updateManager.updateInProgress = true
        }
    }

    override fun onDestroy() {
        adState = 1
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Worked cases: states 4, 5 and 6 call showInterstitial at once, and 3 waits 500 ms
        // through resumeRunnable. State 1 retries only if onStop ran since the last resume, and 2
        // (a load in progress) does nothing.
        val state = adState
        if (state == 4) {
            showInterstitial()
        } else if (state != 5 && state != 6) {
            if (state == 3) {
                handler.postDelayed(resumeRunnable, 500L)
            } else if (state == 1 && stopped) {
                showInterstitial()
            }
        } else {
            showInterstitial()
        }
        // Cleared after the check, so the next state-1 retry needs a fresh onStop.
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * Checks the three required children in the order animationView, iv_app_logo, tv_app_name, and
     * missingId advances past each one found. If the animation view exists but the logo does not,
     * missingId stays at iv_app_logo and the exception names that resource. Only when all three
     * exist is the root wrapped.
     */
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        var missingId = R.id.animationView
        if (androidx.viewbinding.ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView) != null) {
            missingId = R.id.iv_app_logo
            if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, R.id.iv_app_logo) != null) {
                missingId = R.id.tv_app_name
                if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.tv_app_name) != null) {
                    // The root is cast to ConstraintLayout, so a layout with another root type
                    // fails here with a cast exception.
                    return ConstraintRootBinding(view as ConstraintLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Routes in priority order. With no stored LANGUAGE it opens the language screen; with a
     * language but unfinished onboarding it applies that language and starts onboarding. Otherwise
     * it opens MainActivity with IS_FIRST_OPEN set to true.
     */
    override fun onSplashFinished() {
        if (App.sharePreference.getString("LANGUAGE", null) == null) {
            val intent = Intent(this, LanguageFO1Activity::class.java)
            // CLEAR_TASK together with NEW_TASK starts the target in a fresh task, so this splash
            // is not left on the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else if (!App.sharePreference.getBoolean(false, "IS_COMPLETE_ONBOARDING")) {
            val language = App.sharePreference.getString("LANGUAGE", null)
            if (language != null) {
                setLanguage(this, language)
            }
            OnBoardingActivity2.Launcher.start(this, true)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("IS_FIRST_OPEN", true)
            startActivity(intent)
        }
    }

    /**
     * inter_splash_high defaults to true, so the interstitial is tried unless the flag is stored
     * as false.
     */
    override fun goToMainScreen() {
        if (App.sharePreference.getBoolean(true, "inter_splash_high")) showInterstitial() else onSplashFinished()
    }

    /**
     * Loads the splash interstitial and reports through splashInterCallback, keeping adState at 2
     * while loading. inter_splash_high is read again here, so a call from onResume also navigates
     * at once when the flag is false.
     */
    fun showInterstitial() {
        // If the network check fails or the activity is ending, no load starts and showInterstitial
        // is posted again after 2 s instead.
        if (utils.NetworkUtils.isNetworkAvailable(this) && !isDestroyed && !isFinishing) {
            adState = 2
            if (App.sharePreference.getBoolean(true, "inter_splash_high")) {
                val mediation = app.loader.AdLoader.getInstance().config.adType
                val callback = splashInterCallback
                // 0 takes the AdMob path and 1 the AppLovin MAX path.
                if (mediation != 0) {
                    if (mediation == 1) {
                        val maxManager = ads.splash.MaxInterstitialManager.getInstance()
                        val maxCallback = callbacks.SplashAdCallback(callback)
                        // Both flags start false on every load attempt.
                        maxManager.delayElapsed = false
                        maxManager.timeoutElapsed = false
                        Log.i(
                            "AppLovin",
                            "loadSplashInterstitialAds  start time loading:" +
                                Calendar.getInstance().timeInMillis + " ShowLoadingSplash:" + maxManager.loadingSplash
                        )
                        // When the app is purchased, the callback fires immediately and nothing is
                        // loaded.
                        if (billing.BillingManager.getInstance().isPurchased) {
                            maxCallback.onNotReady()
                        } else {
                            maxManager.interstitialAd = maxManager.createInterstitial(this, "XXXXXXXXXXXXXXXX")
                            // A step runs after 1 s and a timeout after 20 s; both handler and
                            // runnable are stored on the manager.
                            Handler().postDelayed(ads.splash.SplashDelayRunnable(maxManager, this, maxCallback), 1000L)
                            val timeoutHandler = Handler()
                            maxManager.timeoutHandler = timeoutHandler
                            val timeoutRunnable = ads.splash.SplashTimeoutRunnable(maxManager, this, maxCallback)
                            maxManager.timeoutRunnable = timeoutRunnable
                            timeoutHandler.postDelayed(timeoutRunnable, 20000L)
                            maxManager.loadingSplash = true
                            // The load listener and the 1 s and 20 s runnables share the manager,
                            // this activity and one SplashAdCallback, so all three report to the
                            // same wrapped callback.
                            maxManager.interstitialAd.setListener(ads.splash.SplashLoadListener(maxManager, this, maxCallback))
                        }
                    }
                } else {
                    // Follows the same sequence as the MAX path through the manager's own fields.
                    // It clears j and e, posts a 1 s runnable, stores the 20 s timeout handler and
                    // runnable in b and c, and sets g to true before d starts the load.
                    val admobManager = g3.i_2.c()
                    val admobCallback = h3.c_2(callback)
                    admobManager.j = false
                    admobManager.e = false
                    Log.i(
                        "AperoAdmob",
                        "loadSplashInterstitalAds  start time loading:" +
                            Calendar.getInstance().timeInMillis + "    ShowLoadingSplash:" + admobManager.g
                    )
                    // A purchased app calls i on the wrapped callback at once, and no load or
                    // timer starts.
                    if (billing.BillingManager.getInstance().isPurchased) {
                        admobCallback.i()
                    } else {
                        Handler().postDelayed(g3.n_2(admobManager, this, admobCallback), 1000L)
                        val timeoutHandler = Handler()
                        admobManager.b = timeoutHandler
                        val timeoutRunnable = g3.o_2(admobManager, this, admobCallback)
                        admobManager.c = timeoutRunnable
                        timeoutHandler.postDelayed(timeoutRunnable, 20000L)
                        admobManager.g = true
                        admobManager.d(
                            this,
                            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                            g3.p_2(admobManager, this, admobCallback)
                        )
                    }
                }
            } else {
                // With the flag off no ad loads, and state 4 is written before navigating.
                adState = 4
                onSplashFinished()
            }
        } else {
            // Each retry runs the same network and lifecycle check, so this repeats every 2 s
            // until a load can start.
            Handler(Looper.getMainLooper()).postDelayed(Runnable { showInterstitial() }, 2000L)
        }
    }
}
