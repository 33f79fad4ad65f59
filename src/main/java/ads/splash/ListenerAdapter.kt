/*
 * Forwards callbacks from Play services tasks, Firebase, RxJava and AppLovin to the object in
 * `target`, casting it per interface, while `kind` selects the branch in `apply` and `onSuccess`.
 * The update branch stores the newest available version code in shared preferences, resets the
 * dialog counter when that version is new, and then notifies the listener. The messaging branch
 * passes a received message's intent on and fetches proxied notification data, which it delivers
 * to a fresh adapter. The predicate checks whether a campaign answers to a named event. The task
 * continuation turns a crash report's enqueue result into a Boolean and removes the report file on
 * success.
 */
package ads.splash

import android.content.Context
import android.location.LocationManager
import android.util.Log

import reports.QueuedReport
import reports.ReportingCoordinator

import com.applovin.impl.tl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.e0_2
import com.google.firebase.messaging.s_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.protobuf.Internal

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.location.impl.r_2

import java.io.File

import app.update.PrefsStore as AppSettings

import analytics.AppLog
import campaigns.Campaign
import crash.NativeComponent
import crash.NativeComponentProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import logging.Logger
import results.ResultCallback
import screens.ScreenActivity
import transform.Transformer
import triggers.Trigger
import com.google.android.play.core.appupdate.AppUpdateInfo

class ListenerAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) :
    MaxAdRevenueListener,
    OnSuccessListener<Any?>,
    Transformer,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    Function<Any?, Any?>,
    Predicate<Any>,
    OnFailureListener,
    ResultCallback,
    FunctionWithThrowable<Any?, Any?> {
    override fun onResult(code: Int) {
        val activity = target as ScreenActivity
        ScreenActivity.DEFAULT_VALUE
        activity.runOnUiThread { activity.onResultReady() }
    }

    /**
     * Kinds 2 and 3 go to `b_2`. Kind 6 fails a `TaskCompletionSource`, and kind 8 returns the
     * campaign unchanged. Every other kind treats the input as a `LocationManager` for `r_2.a`.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            2 -> com.applovin.impl.sdk.ad.b_2.C(
                target as Transformer, input as tl
            )

            3 -> com.applovin.impl.sdk.ad.b_2.z(
                target as com.applovin.impl.sdk.ad.b_2, input as tl
            )

            6 -> {
                val source = target as TaskCompletionSource<Any>
                val e = input as Throwable
                // `setException` takes only an `Exception`, so an `Error` or any other
                // non-Exception `Throwable` is wrapped in a `RuntimeException` first.
                if (e is Exception) {
                    source.setException(e)
                } else {
                    source.setException(RuntimeException(e))
                }

                Unit
            }

            8 -> {
                target as Campaign
                input as Boolean
                target
            }

            else -> r_2.a(target as r_2, input as LocationManager)
        }
    }

    /**
     * Runs once the deferred provider is ready. The debug line is written only when the tag is
     * loggable at DEBUG. The component is then stored in the proxy's `availableComponent` for
     * later readers.
     */
    override fun handle(provider: Provider<Any?>) {
        val proxy = target as NativeComponentProxy
        proxy.javaClass
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }

        val component = provider.get() as NativeComponent
        proxy.availableComponent.set(component)
    }

    override fun onAdRevenuePaid(impressionData: MaxAd?) {
        AppLog.logAdRevenue(target as Context, impressionData, 2)
    }

    override fun onFailure(e: Exception) {
        RemoteConfigManager.b(target as RemoteConfigManager, e)
    }

    /**
     * Kind 1 handles an `AppUpdateInfo` result. Every other kind treats the result as a
     * `CloudMessage` for `FirebaseMessaging`.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                target as callbacks.Listener

                val appUpdateInfo = result as AppUpdateInfo
                Log.i("AppUpdate", "addOnSuccessListener: " + appUpdateInfo.updateAvailability())

                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // `sharedPreferences` must be set before this runs, or an
                    // `UninitializedPropertyAccessException` is thrown. The default of 0 makes any
                    // first available update count as new.
                    val savedUpdateVersion = (AppSettings.sharedPreferences
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property sharedPreferences has not been initialized"
                        ))
                        .getInt("new_update_version", 0)

                    // Example: saved 41, available 42. Then 42 is stored and
                    // `times_showed_update_dialog` is reset to 0, so the dialog count restarts for
                    // each newer version. If 42 is already saved, the count is kept.
                    if (appUpdateInfo.availableVersionCode() > savedUpdateVersion) {
                        AppSettings.sharedPreferences
                            ?.edit()
                            ?.putInt("new_update_version", appUpdateInfo.availableVersionCode())
                            ?.apply()
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property sharedPreferences has not been initialized"
                            )

                        AppSettings.sharedPreferences
                            ?.edit()
                            ?.putInt("times_showed_update_dialog", 0)
                            ?.apply()
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property sharedPreferences has not been initialized"
                            )
                    }

                    // The listener is called for every available update, whether or not its
                    // version is new.
                    target.onEvent(appUpdateInfo)
                }
            }

            else -> {
                target as FirebaseMessaging

                val message = result as CloudMessage?

                @Suppress("UNUSED_VARIABLE")
                val store: e0_2? = FirebaseMessaging.l

                target.javaClass

                // A null message is skipped. For a non-null one, the proxied notification data is
                // delivered on executor `target.g` to an adapter of kind 9. Kind 9 is not 1, so
                // that result returns through this else branch.
                message?.let {
                    s_2.b(it.intent)

                    val sendNotificationTask =
                        target.d.c.getProxiedNotificationData()

                    sendNotificationTask.addOnSuccessListener(target.g, ListenerAdapter(target, 9))
                }
            }
        }
    }

    /**
     * `target` is the event name. "ON_FOREGROUND" matches at once any campaign shown on
     * foreground. Otherwise the triggers are scanned until one's type string or event name equals
     * `target`. Example: "purchase" matches a trigger whose event name is "purchase". An empty
     * trigger list gives false.
     */
    override fun test(it: Any): Boolean {
        target as String
        it as Campaign

        val equals = target == "ON_FOREGROUND"
        return if (equals && it.showsOnForeground()) {
            true
        } else {
            val iter = (it.triggers() as Internal.ProtobufList<Trigger>).iterator()

            var result = false
            while (iter.hasNext()) {
                val trigger = iter.next()
                if (trigger.type().toString() == target || trigger.event().name() == target) {
                    result = true
                    AppLog.log(
                        String.format(
                            "The event %s is contained in the list of triggers",
                            target
                        )
                    )
                    break
                }
            }

            result
        }
    }

    /**
     * A successful task means the report was enqueued. Its id is logged and its local file
     * deleted. A failed task is logged with its exception. The returned Boolean tells whether the
     * enqueue succeeded.
     */
    override fun then(task: Task<Any?>): Any {
        target as ReportingCoordinator

        target.javaClass

        val hadSuccessfulSubmission: Boolean
        if (task.isSuccessful) {
            val report = task.result as QueuedReport

            val logger = Logger.instance
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.reportId())
            val reportFile: File = report.reportFile()
            val deleted = reportFile.delete()
            // A failed delete only logs a warning, and the result stays true.
            if (deleted) {
                logger.debug("Deleted report file: $reportFile")
            } else {
                logger.warn("Crashlytics could not delete report file: $reportFile", null)
            }

            hadSuccessfulSubmission = true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )

            hadSuccessfulSubmission = false
        }

        return hadSuccessfulSubmission
    }
}
