/*
 * Reacts to each paired emission of splash-ad and interstitial statuses during the splash screen,
 * and acts only when the splash status is Ready or Failure. On Ready it cancels the caller's ready
 * job and preloads the next screen's ads, picked from the saved language and onboarding state. It
 * then waits, opens a loading dialog and tries to show the first ready unit of
 * AdHolder.interstitialGroup through either the Admob or the Max path, chosen by the loader
 * config's adType. Most skip cases fall through to the shared next action. State is shared through
 * several SharedPreferences files and the singleton managers' showCounter and loadingDialog
 * fields.
 */
package app.ads

import android.os.Handler
import android.util.Log
import callbacks.adEventCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.talvinia.app.App
import com.talvinia.app.firstopen.PermissionActivity
import com.talvinia.app.firstopen.SplashInter2FloorActivity
import com.talvinia.app.ui.activity.MainActivity
import com.talvinia.app.ui.firstopen.obd2.OnBoardingFullFragmentActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import ads.admob.AdmobDelayedShowAction
import ads.admob.AdmobFullScreenCallback
import ads.admob.AdmobInterstitialManager
import ads.banner.AdEventTracker
import ads.dialog.LoadingAdsDialog
import ads.holder.AdHolder
import app.loader.AdLoader
import ads.loader.AdmobInterstitialHelper
import ads.loader.MaxInterstitialHelper
import ads.splash.ListenerAdapter
import ads.splash.MaxInterstitialManager
import ads.splash.SplashAdListener
import ads.status.AdStatus
import ads.unit.InterstitialClickHandler
import ads.unit.InterstitialShowFailedHandler
import ads.unit.InterstitialImpressionHandler
import app.adgroup.AdNameExtractor
import app.adgroup.NoOpStringConsumer
import app.adgroup.NoOpStringConsumerB
import app.adgroup.NoOpUnitAction
import app.adgroup.ShowAdsOnClicked
import app.adgroup.ShowAdsOnFailed
import app.adgroup.ShowAdsOnImpression
import app.adgroup.ShowAdsOnShown
import billing.BillingManager
import remoteconfig.BooleanRemoteParser

/**
 * Both refs are read when collect runs, not captured at construction, so the caller may swap or
 * clear their jobs between emissions; either may hold null.
 */
class SplashAdsFlowCollector(
    private val activity: SplashInter2FloorActivity,
    private val readyCallback: Ref.ObjectRef<Job?>,
    private val failedCallback: Ref.ObjectRef<Job?>
) {

    /**
     * The pair is (splash status, interstitial status). The method suspends only through the
     * delays on the Ready branch.
     */
    suspend fun collect(statusPair: Pair<AdStatus, AdStatus>) {
        val (splashStatus, interStatus) = statusPair
        
        AdLogger.log(activity, "AppOpenAd: ====> flowCombineAds: ===> $splashStatus")

        // None counts as finished, so an interstitial that never started does not hold back the
        // splash flow.
        val isInterAdFinished = interStatus == AdStatus.Shown || 
                               interStatus == AdStatus.Failure || 
                               interStatus == AdStatus.None

        when (splashStatus) {
            AdStatus.Ready -> {
                // Cancels the job the caller stored in readyCallback, if any, before the Ready
                // work starts.
                readyCallback.element?.cancel(null)
                
                // The flag is only logged here and drives no branch below.
                val isShowNativeLanguage = App.getSharePreference().getBoolean(true, "native_language")
                Log.d("ALEXX", "isShowNativeLanguage $isShowNativeLanguage")
                
                // No language saved yet: only preload the native language ads
                if (App.getSharePreference().getString("LANGUAGE", null) == null) {
                    // Two enable flags are set on the native-language group, taken in order from
                    // the remote_config keys native_language_high and native_language. A missing
                    // key is passed to the parser as an empty string with true as its second
                    // argument.
                    val splashGroup = AdHolder.nativeLanguage
                    splashGroup.setEnabled(*booleanArrayOf(
                        BooleanRemoteParser.parse(activity.getSharedPreferences("remote_config", 0).getString("native_language_high", "") ?: "", true),
                        BooleanRemoteParser.parse(activity.getSharedPreferences("remote_config", 0).getString("native_language", "") ?: "", true)
                    ))
                    splashGroup.load(activity)
                } else if (App.getSharePreference().getBoolean(false, "IS_COMPLETE_ONBOARDING")) {
                    // The main screen's ads are preloaded only when no permission screen is due.
                    if (!PermissionActivity.NotificationPermissions.showPermissionIfNeeded(activity)) {
                        MainActivity.Companion.RemoteConfigLoader.loadRemoteConfig(activity)
                    }
                } else {
                    OnBoardingFullFragmentActivity.preLoadAds(activity)
                }

                // Total wait is 500 ms when the interstitial has finished, or 5000 + 500 = 5500 ms
                // while it is still loading or ready.
                delay(if (isInterAdFinished) 0L else 5000L)
                delay(500L)

                // The dialog is stored in AdHolder.loadingDialog. A constructor failure leaves it
                // null, and the show step is then skipped without stopping the flow.
                var loadingDialog: LoadingAdsDialog? = null
                try {
                    loadingDialog = LoadingAdsDialog(activity, 0).also { AdHolder.loadingDialog = it }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (loadingDialog != null) {
                    try {
                        loadingDialog.setCancelable(false)
                        AdHolder.loadingDialog?.show()
                    } catch (e: Exception) {
                        // showing the loading dialog is best effort
                    }
                }

                // This snapshot is taken after the delays, so a job set in failedCallback during
                // the wait is the one handed on.
                val callback = failedCallback.element

                // The same BooleanRef instance goes to both actions below, so a change made
                // through one is seen by the other.
                val shouldRetry = Ref.BooleanRef()
                shouldRetry.element = true
                val interstitialGroup = AdHolder.interstitialGroup
                
                val onNextActionTemp = NextAction(shouldRetry, callback, activity)
                
                val onFailedToShowTemp = FailedToShowAction(shouldRetry, callback, activity)

                // AdClosedAction is referenced as an object, not constructed, so the same instance
                // serves every call.
                val onAdClosedAction = AdClosedAction

                // Count how often this interstitial group was asked to show
                val tempGroupName = interstitialGroup.name
                Log.e("InterstitialAdGroup", "showAds group:$tempGroupName")
                // Counts show requests per group name in panda_pref, e.g. a stored 2 becomes 3.
                // apply() updates the in-memory map at once, so the re-read for the log below
                // already returns 3.
                val tempSp = activity.getSharedPreferences("panda_pref", 0)
                val tempOldValue: Int = tempSp.getInt(tempGroupName, 0)
                val tempNewValue = tempOldValue + 1
                tempSp.edit().putInt(tempGroupName, tempNewValue).apply()
                val tempSp2 = activity.getSharedPreferences("panda_pref", 0)
                Log.e("InterstitialAdGroup", "showAds: " + tempGroupName + " show at times " + tempSp2.getInt(tempGroupName, 0) + " ")

                // Checks run in order (all units disabled, cooldown, group ready), and each
                // failing check ends in the next action rather than a show.
                if (!interstitialGroup.isAnyEnabled()) {
                    Log.e("InterstitialAdGroup", "showAds: ${interstitialGroup.adUnits.joinToString(",", transform = AdNameExtractor)} disabled")
                    onNextActionTemp.invoke()
                } else if (interstitialGroup.isInCooldown) {
                    Log.d("InterstitialAdGroup", "showAds: $tempGroupName on cooldown")
                    onNextActionTemp.invoke()
                } else if (interstitialGroup.getStatus() == AdStatus.Ready) {
                    // Units are scanned in list order and the first Ready one wins. If none is
                    // found although the group reports Ready, the group is reloaded and no next
                    // action runs from this method.
                    val tempAdUnit = interstitialGroup.adUnits.firstOrNull { adUnit -> adUnit.getStatus() == AdStatus.Ready }
                    if (tempAdUnit != null) {
                        // Wraps the chosen unit's shown, failed, impression and click events. The
                        // no-op consumers and the false flag are passed as they stand.
                        val onShow = ShowAdsOnShown(tempAdUnit, NoOpUnitAction, interstitialGroup)
                        val onFailed = ShowAdsOnFailed(tempAdUnit, onFailedToShowTemp)
                        val onImpression = ShowAdsOnImpression(tempAdUnit, NoOpStringConsumer, false, interstitialGroup, activity)
                        val onClick = ShowAdsOnClicked(tempAdUnit, NoOpStringConsumerB)
                        
                        val adUnit = tempAdUnit
                        val tagName = adUnit.adUnitName
                        Log.d("InterstitialAdUnit", "showAd: $tagName")
                        // A disabled unit or an active purchase skips the show and continues the
                        // flow.
                        if (!adUnit.isEnabled) {
                            Log.e("InterstitialAdUnit", "showAd: $tagName is disabled")
                            onNextActionTemp.invoke()
                        } else if (BillingManager.getInstance().isPurchased) {
                            Log.e("InterstitialAdUnit", "loadAd: $tagName isPurchased")
                            onNextActionTemp.invoke()
                        } else {
                            if (adUnit.getStatus() == AdStatus.Ready) {
                                val originalAd = adUnit.interstitialAd?.admobInterstitial
                                
                                // The tracker is tagged with the unit name and id under
                                // INTER_TRACKING, with index -1 and an empty label, and is shared
                                // by the failure and impression handlers.
                                val trackedAd = Ref.ObjectRef<AdEventTracker>()
                                val tag = tagName
                                val unitId = adUnit.adUnitId
                                val tracker = AdEventTracker(activity, tag, unitId, "INTER_TRACKING")
                                tracker.index = -1
                                tracker.label = ""
                                trackedAd.element = tracker

                                val apAdCallback = AdLoader.getInstance()
                                val interstitialAd = adUnit.interstitialAd
                                val fullScreenCallback = InterstitialShowFailedHandler(trackedAd.element, onFailed, adUnit, originalAd)
                                val onShownCallback = InterstitialImpressionHandler(trackedAd.element, adUnit, onImpression)
                                val userInteractionCallback = InterstitialClickHandler(onClick)

                                // All event handlers are bundled into one callback. Later steps
                                // reach it through onNextAction and onAdShowing, or through the
                                // helpers built from it.
                                val interCallback = adEventCallback(onNextActionTemp, onAdClosedAction, null, fullScreenCallback, null,
                                    userInteractionCallback, onShownCallback, null, onShow)

                                // This is the elapsed time since the last recorded interstitial
                                // impression, not a clock reading. With no stored time it equals
                                // the current epoch milliseconds.
                                val currentTime = System.currentTimeMillis() -
                                        activity.getSharedPreferences("apero_ad_pref", 0)
                                            .getLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", 0L)

                                // The minimum interval between interstitials is 0 seconds
                                if (currentTime < 0 * 1000L) {
                                    Log.i("AperoAd", "forceShowInterstitial: ignore by interval impression interstitial time")
                                    interCallback.onNextAction()
                                } else if (interstitialAd != null && interstitialAd.isReady()) {
                                    // Value 0 takes the Admob objects and 1 the Max objects. Any
                                    // other value matches no branch, and no callback runs here.
                                    when (apAdCallback.config.adType) {
                                        0 -> {
                                            val admobHelper = AdmobInterstitialHelper(interCallback, activity, interstitialAd)
                                            var interstitialAdManager = AdmobInterstitialManager.getInstance()
                                            val mInterstitialAd = interstitialAd.admobInterstitial
                                            // Starting the counter at 3 means the increment below
                                            // makes it 4, which passes the threshold check.
                                            interstitialAdManager.showCounter = 3

                                            // IS_FIRST_OPEN lives in setting.pref and is shared
                                            // with the Max branch. The first pass records
                                            // KEY_FIRST_TIME, and later passes clear
                                            // setting_admod.pref once 86,400,000 ms have passed
                                            // since then, e.g. 86,400,500 ms later. The clear also
                                            // drops the per-unit counts read below, and the window
                                            // restarts from now.
                                            if (!activity.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false)) {
                                                activity.getSharedPreferences("setting_admod.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply()
                                                activity.getSharedPreferences("setting.pref", 0).edit().putBoolean("IS_FIRST_OPEN", true).apply()
                                            } else {
                                                // A missing KEY_FIRST_TIME defaults to now, giving
                                                // an elapsed time near 0, so no reset happens.
                                                if (System.currentTimeMillis() - activity.getSharedPreferences("setting_admod.pref", 0).getLong(
                                                        "KEY_FIRST_TIME", System.currentTimeMillis()) >= 24 * 60 * 60 * 1000L) {
                                                    activity.getSharedPreferences("setting_admod.pref", 0).edit().clear().apply()
                                                    activity.getSharedPreferences("setting_admod.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply()
                                                }
                                            }

                                            // A purchase or a missing Admob interstitial both
                                            // continue through the helper without showing
                                            // anything.
                                            if (BillingManager.getInstance().isPurchased) {
                                                admobHelper.proceed()
                                            } else if (mInterstitialAd == null) {
                                                admobHelper.proceed()
                                            } else {
                                                // The full-screen callback is attached here, before
                                                // the delayed show action runs.
                                                mInterstitialAd.fullScreenContentCallback = AdmobFullScreenCallback(activity, interstitialAdManager, admobHelper, mInterstitialAd)
                                                val id = mInterstitialAd.adUnitId
                                                // The show path runs only while the count stored in
                                                // setting_admod.pref under this ad unit id is below
                                                // 100. This method clears that file but never
                                                // increments the key.
                                                if (activity.getSharedPreferences("setting_admod.pref", 0).getInt(id, 0) < 100) {
                                                    interstitialAdManager.showCounter += 1
                                                    if (interstitialAdManager.showCounter >= 3) {
                                                        // The ad is shown only while the whole app process
                                                        // is at least RESUMED. Otherwise the flow proceeds
                                                        // without it, and the counter is still reset below.
                                                        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                                            try {
                                                                // This is the manager's own dialog field, separate
                                                                // from AdHolder.loadingDialog opened earlier. That
                                                                // earlier dialog is not dismissed here.
                                                                val currentDialog = interstitialAdManager.loadingDialog
                                                                if (currentDialog != null && currentDialog.isShowing) {
                                                                    try {
                                                                        interstitialAdManager.loadingDialog?.dismiss()
                                                                    } catch (e2: Exception) {
                                                                        e2.printStackTrace()
                                                                    }
                                                                }
                                                                LoadingAdsDialog(activity, 0).also { interstitialAdManager.loadingDialog = it }.setCancelable(false)
                                                                try {
                                                                    // If onAdShowing or the dialog show throws, the
                                                                    // helper proceeds and the return leaves collect
                                                                    // entirely, skipping the delayed show and the
                                                                    // counter reset.
                                                                    admobHelper.callback.onAdShowing()
                                                                    interstitialAdManager.loadingDialog?.show()
                                                                } catch (e2: Exception) {
                                                                    admobHelper.proceed()
                                                                    return
                                                                }
                                                            } catch (e3: Exception) {
                                                                // A failure while replacing the dialog clears the
                                                                // field but still falls through to the delayed show.
                                                                interstitialAdManager.loadingDialog = null
                                                                e3.printStackTrace()
                                                            }
                                                            // The no-argument Handler binds to the calling
                                                            // thread's Looper, so collect must run on a thread
                                                            // that has one. The 800 ms delay lets the loading
                                                            // dialog appear before the ad.
                                                            Handler().postDelayed(AdmobDelayedShowAction(activity, interstitialAdManager, admobHelper, mInterstitialAd), 800L)
                                                        } else {
                                                            admobHelper.proceed()
                                                        }
                                                        // This reset is overwritten by the assignment to 3
                                                        // at the start of the next pass through this branch.
                                                        interstitialAdManager.showCounter = 0
                                                    } else {
                                                        // Below the threshold the manager's dialog, if any,
                                                        // is dismissed and the flow continues without a
                                                        // show.
                                                        val currentDialog = interstitialAdManager.loadingDialog
                                                        if (currentDialog != null) {
                                                            try {
                                                                currentDialog.dismiss()
                                                            } catch (e: Exception) {
                                                                e.printStackTrace()
                                                            }
                                                        }
                                                        admobHelper.proceed()
                                                    }
                                                } else {
                                                    admobHelper.proceed()
                                                }
                                            }
                                        }
                                        1 -> {
                                            // The Max branch mirrors the Admob one but keeps its
                                            // window and counts in setting_applovin.pref. It also
                                            // requires the Max interstitial to be non-null and
                                            // ready before any listeners are attached.
                                            var interstitialAdManager = MaxInterstitialManager.getInstance()
                                            val mInterstitialAd = interstitialAd.maxInterstitial
                                            val maxHelper = MaxInterstitialHelper(interCallback, interstitialAd)
                                            // As in the other branch, the increment below turns
                                            // this 3 into 4 and passes the check.
                                            interstitialAdManager.showCounter = 3

                                            // The same shared IS_FIRST_OPEN flag gates this block,
                                            // so only the first branch to run on a fresh install
                                            // takes the first-open path.
                                            if (!activity.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false)) {
                                                activity.getSharedPreferences("setting_applovin.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply()
                                                activity.getSharedPreferences("setting.pref", 0).edit().putBoolean("IS_FIRST_OPEN", true).apply()
                                            } else {
                                                if (System.currentTimeMillis() - activity.getSharedPreferences("setting_applovin.pref", 0).getLong(
                                                        "KEY_FIRST_TIME", System.currentTimeMillis()) >= 24 * 60 * 60 * 1000L) {
                                                    activity.getSharedPreferences("setting_applovin.pref", 0).edit().clear().apply()
                                                    activity.getSharedPreferences("setting_applovin.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply()
                                                }
                                            }

                                            // The revenue listener and SplashAdListener are set
                                            // before the count check, so they stay attached even
                                            // when the show is skipped.
                                            if (BillingManager.getInstance().isPurchased) {
                                                maxHelper.proceed()
                                            } else if (mInterstitialAd != null && mInterstitialAd.isReady) {
                                                mInterstitialAd.setRevenueListener(ListenerAdapter(activity, 0))
                                                mInterstitialAd.setListener(SplashAdListener(interstitialAdManager, activity, maxHelper, mInterstitialAd))
                                                val id = mInterstitialAd.adUnitId
                                                if (activity.getSharedPreferences("setting_applovin.pref", 0).getInt(id, 0) < 100) {
                                                    interstitialAdManager.showCounter += 1
                                                    if (interstitialAdManager.showCounter >= 3) {
                                                        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                                            try {
                                                                val currentDialog = interstitialAdManager.loadingDialog
                                                                if (currentDialog != null && currentDialog.isShowing) {
                                                                    // Unlike the Admob branch, this dismiss has no inner
                                                                    // try, so its failure lands in the outer catch and
                                                                    // clears the field.
                                                                    interstitialAdManager.loadingDialog?.dismiss()
                                                                }
                                                                interstitialAdManager.loadingDialog = LoadingAdsDialog(activity, 0)
                                                                try {
                                                                    // As above, a throw here proceeds and returns from
                                                                    // collect, skipping the delayed show and the reset.
                                                                    interCallback.onAdShowing()
                                                                    interstitialAdManager.loadingDialog?.setCancelable(false)
                                                                    interstitialAdManager.loadingDialog?.show()
                                                                } catch (e2: Exception) {
                                                                    maxHelper.proceed()
                                                                    return
                                                                }
                                                            } catch (e3: Exception) {
                                                                interstitialAdManager.loadingDialog = null
                                                                e3.printStackTrace()
                                                            }
                                                            // The lambda captures the non-null Max interstitial
                                                            // and calls showAd after 800 ms on the current
                                                            // thread's Looper.
                                                            Handler().postDelayed({ mInterstitialAd.showAd() }, 800L)
                                                        } else {
                                                            maxHelper.proceed()
                                                        }
                                                        interstitialAdManager.showCounter = 0
                                                    } else {
                                                        // Below the threshold the manager's dialog is
                                                        // dismissed and the helper continues the flow.
                                                        val currentDialog = interstitialAdManager.loadingDialog
                                                        if (currentDialog != null) {
                                                            try {
                                                                currentDialog.dismiss()
                                                            } catch (e: Exception) {
                                                                e.printStackTrace()
                                                            }
                                                        }
                                                        maxHelper.proceed()
                                                    }
                                                } else {
                                                    // This is reached when the per-unit count in
                                                    // setting_applovin.pref has hit 100.
                                                    maxHelper.proceed()
                                                }
                                            } else {
                                                // Reached when the Max interstitial is null or not
                                                // ready, in which case no listener is attached.
                                                maxHelper.proceed()
                                            }
                                        }
                                    }
                                } else {
                                    // The unit reported Ready, but its wrapped ad was null or not
                                    // ready, so the bundled callback's next action continues the
                                    // flow.
                                    Log.e("AperoAd", "forceShowInterstitial: ApInterstitialAd is not ready")
                                    interCallback.onNextAction()
                                }
                            } else if (adUnit.getStatus() == AdStatus.Failure) {
                                Log.e("InterstitialAdUnit", "showAd: $tagName failed to load")
                                onNextActionTemp.invoke()
                            } else if (adUnit.getStatus() == AdStatus.Shown) {
                                Log.e("InterstitialAdUnit", "showAd: $tagName already shown")
                                onNextActionTemp.invoke()
                            } else {
                                Log.e("InterstitialAdUnit", "showAd: $tagName not ready")
                                onNextActionTemp.invoke()
                            }
                        }
                    } else {
                        interstitialGroup.loadAds(activity)
                    }
                } else {
                    Log.e("InterstitialAdGroup", "showAds: $tempGroupName not ready")
                    onNextActionTemp.invoke()
                }
            }

            // On splash failure the caller's failed job is cancelled before navigation, and no
            // interstitial is tried.
            AdStatus.Failure -> {
                Log.d("TAG", "AppOpenAd: splashStatus == AdStatus.Failure ---------------------------------------")
                failedCallback.element?.cancel(null)
                activity.navigateToNextAfterAdsDismiss()
            }
            // Loading and None cause no work. Only Ready and Failure act.
            AdStatus.Loading -> {}
            AdStatus.None -> {}
            else -> {}

        }
    }

}
