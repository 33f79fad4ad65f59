package app.ads

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layouts.ConstraintRootBinding
import app.splash.BaseSplashActivity
import app.splash.FetchCompleteListener
import app.update.AppUpdateManager
import app.update.UpdateAnalytics
import app.update.UpdatePreferences
import app.util.LanguageSetter
import com.airbnb.lottie.LottieAnimationView
import com.applovin.impl.adview.u_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.talvinia.app.App
import com.talvinia.app.firstopen.LanguageFO1Activity
import com.talvinia.app.firstopen.obd2.OnBoardingActivity2
import com.talvinia.app.ui.activity.MainActivity
import com.xmassanta.livewallpaper.santaclaus.R
import java.util.Calendar

class SplashActivity : BaseSplashActivity() {
    var stopped2 = false
    // 1 idle, 2 loading, 3 retry after a delay, 4 and 5 retry the interstitial on resume
    var adState = 1

    private val splashReadyCallback = object : h3.m_2() {
        override fun h() {
            Log.e("TAG", "onAdSplashReady: ")
            val adManager = h3.e_2.a()
            val activity = this@SplashActivity
            val showCallback = object : h3.m_2() {
                override fun l() {
                    if (!activity.isFinishing && !activity.navigationBlocked && !activity.isDestroyed) {
                        activity.onSplashFinished()
                    }
                }
            }
            val mediation = adManager.a.a
            if (mediation != 0) {
                if (mediation == 1) {
                    k3.i_2.a().d(activity, h3.b_2(showCallback))
                }
            } else {
                val admobManager = g3.i_2.c()
                val admobCallback = h3.a_2(showCallback)
                admobManager.o = false
                if (admobManager.n != null) {
                    admobManager.f(activity, g3.g_2(admobManager, admobCallback, activity))
                } else if (admobManager.m != null) {
                    admobManager.e(activity, g3.h_2(admobManager, admobCallback))
                } else {
                    admobCallback.l()
                }
            }
        }

        override fun l() {
            if (!isFinishing && !navigationBlocked && !isDestroyed) {
                onSplashFinished()
            }
        }
    }

    // Interstitial callback used while the splash ad loads
    val splashInterCallback = object : h3.m_2() {
        // Each path below records adState even when navigation is skipped, so onResume can still
        // act on it.
        override fun b() {
            if (!isDestroyed && !isFinishing && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun c(error: i3.b_2?) {
            // State 4 makes onResume call showInterstitial again.
            adState = 4
            if (!isDestroyed && !isFinishing && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun d(error: i3.b_2?) {
            adState = 5
            if (!isDestroyed && !isFinishing && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun l() {
            // Back to idle, so a later resume retries only after a stop.
            adState = 1
            if (!isDestroyed && !isFinishing && !navigationBlocked) {
                onSplashFinished()
            }
        }
    }

    private val splashFallbackCallback = object : h3.m_2() {
        override fun b() {
            if (!isFinishing && !isDestroyed && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun c(error: i3.b_2?) {
            if (!isFinishing && !isDestroyed && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun d(error: i3.b_2?) {
            if (!isFinishing && !isDestroyed && !navigationBlocked) {
                onSplashFinished()
            }
        }

        override fun h() {}

        override fun l() {}
    }

    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by onResume for state 3.
     */
    val resumeRunnable = androidx.activity.k_2(this, 16)

    override fun setupViews() {
        // Remote config with a one hour minimum fetch interval
        val remoteConfig = p9.f_2.c().b(ec.m_2::class.java).b("firebase")
        val settingsBuilder = ec.i_2.a_2()
        // Value is in seconds: 3600 = 60 × 60.
        settingsBuilder.a(3600L)
        val settings = ec.i_2(settingsBuilder)
        Tasks.call(remoteConfig.c, da.l_2(1, remoteConfig, settings))
        // Activity-scoped listener: Tasks removes it when this activity stops.
        remoteConfig.a().addOnCompleteListener(this, FetchCompleteListener(this, remoteConfig))

        // A launch without intent data applies the stored update_state, defaulting to
        // force_update; a launch with data only marks an update in progress.
        if (intent.data == null) {
            val updateState = App.sharePreference.getString("update_state", "force_update")
            if (updateState != null) {
                // The manager is created once per process; the preferences and analytics are set
                // up only at that moment.
                if (AppUpdateManager.instance == null) {
                    AppUpdateManager.instance = AppUpdateManager()
                    if (UpdatePreferences.preferences == null) {
                        UpdatePreferences.preferences = getSharedPreferences("in_app_update_prefs", MODE_PRIVATE)
                    }
                    UpdateAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                }
                val updateManager = AppUpdateManager.instance!!
                val preferences = App.sharePreference.preferences!!
                // With no stored value, the dialog may show once.
                val showUpdateTimes = preferences.getInt("show_update_times", 1)
                updateManager.updateMode = updateState
                updateManager.maxDialogShows = showUpdateTimes
                // Reset on every launch so the dialog can show again this session.
                updateManager.dialogShown = false
            }
        } else {
            if (AppUpdateManager.instance == null) {
                AppUpdateManager.instance = AppUpdateManager()
                if (UpdatePreferences.preferences == null) {
                    UpdatePreferences.preferences = getSharedPreferences("in_app_update_prefs", MODE_PRIVATE)
                }
                UpdateAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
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
        // Drops every pending message, including a delayed resumeRunnable, so nothing fires while
        // paused.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // States 4, 5 and 6 retry at once, 3 retries after 500 ms, 1 retries only after a stop,
        // and 2 (loading) does nothing.
        val state = adState
        if (state == 4) {
            showInterstitial()
        } else if (state != 5 && state != 6) {
            if (state == 3) {
                handler.postDelayed(resumeRunnable, 500L)
            } else if (state == 1 && stopped2) {
                showInterstitial()
            }
        } else {
            showInterstitial()
        }
        // Cleared so a later resume without an intervening stop does not retry.
        stopped2 = false
    }

    override fun onStop() {
        super.onStop()
        stopped2 = true
    }

    override fun createBinding(): h2.a_2 {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Required views are checked in order; the first missing one is reported by resource name,
        // e.g. a missing tv_app_name yields "Missing required view with ID: …tv_app_name".
        var missingId = R.id.animationView
        if (h2.b_2.a<LottieAnimationView>(R.id.animationView, view) != null) {
            missingId = R.id.iv_app_logo
            if (h2.b_2.a<ImageView>(R.id.iv_app_logo, view) != null) {
                missingId = R.id.tv_app_name
                if (h2.b_2.a<TextView>(R.id.tv_app_name, view) != null) {
                    return ConstraintRootBinding(view as ConstraintLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onSplashFinished() {
        // With no saved language the user picks one first; CLEAR_TASK with NEW_TASK leaves nothing
        // behind on the back stack.
        if (App.sharePreference.getString("LANGUAGE", null) == null) {
            val intent = Intent(this, LanguageFO1Activity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else if (!App.sharePreference.getBoolean(false, "IS_COMPLETE_ONBOARDING")) {
            val language = App.sharePreference.getString("LANGUAGE", null)
            if (language != null) {
                LanguageSetter.setLocale(this, language)
            }
            OnBoardingActivity2.start(this, true)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("IS_FIRST_OPEN", true)
            startActivity(intent)
        }
    }

    override fun goToMainScreen() {
        // The flag defaults to true, so the interstitial is tried unless it is switched off.
        if (App.sharePreference.getBoolean(true, "inter_splash_high")) showInterstitial() else onSplashFinished()
    }

    fun showInterstitial() {
        // If the e9.d_2.o check fails or the activity is ending, no load starts and u_2 is posted
        // after 2 s instead.
        if (e9.d_2.o(this) && !isDestroyed && !isFinishing) {
            // Loading state, so onResume does nothing while a request is in flight.
            adState = 2
            if (App.sharePreference.getBoolean(true, "inter_splash_high")) {
                val mediation = h3.e_2.a().a.a
                val callback = splashInterCallback
                // 0 takes the g3 path and 1 the k3 path.
                if (mediation != 0) {
                    if (mediation == 1) {
                        val maxManager = k3.i_2.a()
                        val maxCallback = h3.d_2(callback)
                        maxManager.g = false
                        maxManager.e = false
                        Log.i(
                            "AppLovin",
                            "loadSplashInterstitialAds  start time loading:" +
                                Calendar.getInstance().timeInMillis + " ShowLoadingSplash:" + maxManager.f
                        )
                        // When l3.d_2.b().q is set, the callback fires immediately and nothing is
                        // loaded.
                        if (l3.d_2.b().q) {
                            maxCallback.c()
                        } else {
                            maxManager.i = maxManager.b(this)
                            // A step runs after 1 s and a timeout after 20 s; both handler and
                            // runnable are stored on the manager as b and c.
                            Handler().postDelayed(k3.c_2(maxManager, this, maxCallback), 1000L)
                            val timeoutHandler = Handler()
                            maxManager.b = timeoutHandler
                            val timeoutRunnable = k3.d_2(maxManager, this, maxCallback)
                            maxManager.c = timeoutRunnable
                            timeoutHandler.postDelayed(timeoutRunnable, 20000L)
                            maxManager.f = true
                            maxManager.i.setListener(k3.h_2(maxManager, this, maxCallback))
                        }
                    }
                } else {
                    val admobManager = g3.i_2.c()
                    val admobCallback = h3.c_2(callback)
                    admobManager.j = false
                    admobManager.e = false
                    Log.i(
                        "AperoAdmob",
                        "loadSplashInterstitalAds  start time loading:" +
                            Calendar.getInstance().timeInMillis + "    ShowLoadingSplash:" + admobManager.g
                    )
                    if (l3.d_2.b().q) {
                        admobCallback.i()
                    } else {
                        // Handler() binds to the calling thread's looper, here the main one.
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
                // With the flag off, state 4 is recorded before navigating.
                adState = 4
                onSplashFinished()
            }
        } else {
            Handler(Looper.getMainLooper()).postDelayed(u_2(this, 9), 2000L)
        }
    }
}
