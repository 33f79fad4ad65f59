/*
 * Forwards callbacks from several libraries to whatever object is held in `target`, casting it to
 * the type each callback expects. Where one interface serves more than one use, `kind` picks the
 * branch. Each callback works only if the adapter was built with a `target` of the matching type;
 * any other type fails with a ClassCastException at the cast. Most methods hold no logic of their
 * own and pass their argument straight on to a method of the target.
 */
package ads.splash

import reports.ReportExecutors

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.facebook.login.p_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.talvinia.app.firstopen.SplashInter2FloorActivity

import handlers.EventHandler

import java.util.concurrent.ExecutorService

import org.json.JSONArray

import analytics.AppLog
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import events.EventSource
import io.reactivex.functions.Action
import jobs.PendingJob
import observers.EventObserver
import results.ResultCallback
import storage.GuardedStore
import sync.Guard
import transform.Transformer

class DispatchAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) :
    MaxAdRevenueListener,
    Transformer,
    p_2.c_2,
    Guard.Block,
    Continuation<Any?, Any?>,
    Action,
    EventObserver,
    ResultCallback,
    ComponentFactory<Any?> {
    /**
     * The `code` argument is ignored. `loadAds` is posted through `runOnUiThread`, so this
     * callback can arrive on any thread.
     */
    override fun onResult(code: Int) {
        val activity = target as SplashInter2FloorActivity
        activity.runOnUiThread { activity.loadAds() }
    }

    /**
     * Kind 1 goes to `b_2.S`. Every other kind, including 0, treats the target as an
     * `AppLovinNativeAdImpl` and the input as a `JSONArray`.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            1 -> com.applovin.impl.sdk.ad.b_2.S(
                target as com.applovin.impl.sdk.ad.b_2, input as tl
            )

            else -> AppLovinNativeAdImpl.a(
                target as AppLovinNativeAdImpl, input as JSONArray
            )
        }
    }

    override fun onEvent(event: EventSource.Event) {
        target as EventHandler
        target.delegate.javaClass
    }

    override fun execute(): Any? {
        return (target as GuardedStore).performTask()
    }

    /**
     * Kind 0 builds the performance component and kind 1 the remote-config one, both from the
     * `Qualified` target. Any other kind returns `target` itself, so the factory can hand back an
     * instance that is already built.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            0 -> FirebasePerfRegistrar.b(target as Qualified<*>, container)
            1 -> RemoteConfigRegistrar.a(target as Qualified<*>, container)
            else -> target
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        AppLog.logAdRevenue((target as MaxInterstitialManager).context, ad, 2)
    }

    override fun run() {
        (target as PendingJob).completed = true
    }

    /**
     * Copies the task's outcome into the target `TaskCompletionSource`. A success passes its
     * result on, and a failure passes its exception on. A failed task whose exception is null
     * leaves the source unchanged. The method always returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        val executor: ExecutorService = ReportExecutors.executor
        if (task.isSuccessful()) {
            source.setResult(task.getResult())
        } else {
            val exception = task.getException()
            if (exception != null) {
                source.setException(exception)
            }
        }

        return null
    }
}
