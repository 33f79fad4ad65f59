/*
 * Lets one class serve as many single-method callbacks, acting on the object held in `target`.
 * Each callback casts `target` to the type it needs, so a target of the wrong type throws
 * ClassCastException only when that callback fires. Most callbacks forward straight to a static
 * helper or a method on the target. Only apply() reads `kind`: 4 sends a gzip-compressed JSON POST
 * and turns the outcome into an HttpResponse, and any other value clears dropped-event rows in an
 * event store database. The consent callback saves the result in app preferences, then notifies
 * the activity later on the main thread.
 */
package app.callbacks

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.ads.AdLogger
import app.consent.ConsentCallback
import app.crash.RolloutsSubscriber
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import app.encoding.EncodingException
import app.eventstore.EventStore
import analytics.AppLog
import app.logging.TransportLog
import app.remoteconfig.RolloutsInterop
import app.response.ResponseParser
import app.transport.TransportBackend
import com.applovin.impl.hc_2
import com.applovin.impl.r0_2
import com.applovin.impl.s0_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFg1ySDK
import com.appsflyer.internal.AFg1zSDK
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.talvinia.app.App
import com.talvinia.app.firstopen.SplashInter2FloorActivity
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.M5
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Shared callback; `kind` selects the behaviour of apply().
class CallbackRouter(
    val target: Any,
    val kind: Int
) : RetryFunction, MaxAdRevenueListener, hc_2.a_2,
    AFg1ySDK, EventStore.DatabaseFunction, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
    ConsentCallback, ActivationBarrierCallback {

    /**
     * Forwards the result to r0_2.I together with the target; both casts must match or the call
     * throws.
     */
    override fun a(result: Any?) {
        r0_2.I(this.target as s0_2.a_2, result as s0_2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Copies the finished task's outcome into the TaskCompletionSource held as target. trySet*
        // does not throw if that source is already complete. A task that neither succeeded nor has
        // an exception, such as a cancelled one, leaves the source untouched. The continuation
        // always returns null.
        val taskTcs = this.target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            taskTcs.trySetResult(task.result)
        } else if (task.exception != null) {
            taskTcs.trySetException(task.exception!!)
        }
        return null
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // Passes the activity target and the ad to the revenue logger, always with the fixed
        // argument 3.
        AppLog.logAdRevenue(this.target as Activity, ad, 3)
    }

    override fun handle(provider: Provider<Any?>) {
        // Runs once the deferred provider is available: takes the RolloutsInterop from the
        // provider and registers the target as its subscriber. The debug line is written only when
        // that log tag allows DEBUG.
        val subscriber = this.target as RolloutsSubscriber
        (provider.get() as RolloutsInterop).registerSubscriber(subscriber)
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    override fun onConsentResult(granted: Boolean) {
        // The flag is stored before the delayed call, so the activity already sees the new
        // IS_ALLOW_UMP value when onConsentGranted or onConsentDenied runs. Posting to the main
        // looper with a 500 ms delay puts that call on the UI thread whatever thread delivered the
        // result. The handler keeps a reference to the activity until it runs.
        val activity = this.target as SplashInter2FloorActivity
        AdLogger.log(activity, "LC: =====> UMP REAL: $granted")
        if (granted) {
            App.getInstance().putBoolean("IS_ALLOW_UMP", true)
            Handler(Looper.getMainLooper()).postDelayed({ activity.onConsentGranted() }, 500L)
        } else {
            App.getInstance().putBoolean("IS_ALLOW_UMP", false)
            Handler(Looper.getMainLooper()).postDelayed({ activity.onConsentDenied() }, 500L)
        }
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFg1zSDK) {
        // Forwards the finished config update to the static AFb1tSDK.e with the target.
        AFb1tSDK.e(this.target as AFb1tSDK, sdk)
    }

    override fun apply(input: Any?): Any? {
        // Branches on `kind`: 4 performs a transport upload, and every other value runs the
        // event-store cleanup.
        return when (this.kind) {
            4 -> {
                val backend = this.target as TransportBackend
                val request = input as TransportBackend.HttpRequest
                val url = request.url
                val tag = TransportLog.getTag("CctTransportBackend")
                if (Log.isLoggable(tag, Log.INFO)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                val connection = request.url.openConnection() as HttpURLConnection
                // Connecting may take up to 30 s; the read timeout comes from the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed automatically, so 301, 302 and 307 reach the code
                // below and go back to the caller with their Location.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty(
                    "User-Agent",
                    String.format(
                        "datatransport/%s android/",
                        "3.1.9"
                    )
                )
                // The body is gzip-compressed JSON, and these headers declare that; the response
                // may also come back gzip-compressed.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey: String? = request.apiKey
                // The API key header is added only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty(
                        "X-Goog-Api-Key",
                        apiKey
                    )
                }
                // The encoder writes the request body through a writer into the gzip stream.
                // Closing the gzip stream first writes the gzip trailer before the connection
                // stream is closed.
                try {
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipStream ->
                            backend.dataEncoder.encode(
                                request.requestBody,
                                BufferedWriter(OutputStreamWriter(gzipStream))
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are subclasses of IOException, so
                    // they must be caught before the general IOException. For example, a DNS
                    // failure gives HttpResponse(500, null, 0).
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return TransportBackend.HttpResponse(
                        500,
                        null,
                        0L
                    )
                } catch (e: UnknownHostException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return TransportBackend.HttpResponse(
                        500,
                        null,
                        0L
                    )
                } catch (e2: EncodingException) {
                    // Encoding failures, and any other IOException while writing, give status 400
                    // with no redirect and a wait of 0.
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e2)
                    return TransportBackend.HttpResponse(
                        400,
                        null,
                        0L
                    )
                } catch (e: IOException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return TransportBackend.HttpResponse(
                        400,
                        null,
                        0L
                    )
                }
                // Reading the response code finishes the request and blocks until the server
                // answers.
                val responseCode: Int = connection.responseCode
                val statusTag = TransportLog.getTag("CctTransportBackend")
                if (Log.isLoggable(statusTag, Log.INFO)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
                TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
                // Any status other than the three redirect codes is handled here; redirects go to
                // the else branch.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        // A status other than 200 is returned as it is, without reading the body.
                        return TransportBackend.HttpResponse(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream: InputStream ->
                        val responseStream: InputStream =
                            if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                                // The body is decompressed only when the server marks it as gzip.
                                GZIPInputStream(inputStream)
                            } else {
                                inputStream
                            }
                        // Only nextRequestWaitMillis is kept from the parsed body. For example, a
                        // 200 reply becomes HttpResponse(200, null, that wait).
                        responseStream.use { stream ->
                            TransportBackend.HttpResponse(
                                responseCode,
                                null,
                                ResponseParser.parse(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                            )
                        }
                    }
                } else {
                    // For a redirect, the new address comes from the Location header and the wait
                    // is 0.
                    TransportBackend.HttpResponse(
                        responseCode,
                        URL(connection.getHeaderField("Location")),
                        0L
                    )
                }
            }

            else -> {
                // Empties log_event_dropped, then stamps last_metrics_upload_ms with the event
                // store clock's current time. The time is written into the SQL as a number. This
                // branch always returns null.
                val eventStore = this.target as EventStore
                val database = input as SQLiteDatabase
                database.compileStatement("DELETE FROM " + "log_event_dropped")
                    .execute()
                database.compileStatement(
                    "UPDATE " + "global_log_event_state" +
                            " SET last_metrics_upload_ms=" + eventStore.clock.getTime()
                ).execute()
                null
            }
        }
    }

    override fun onWaitFinished() {
        // Passes the target to the static M5.a once the activation wait ends.
        M5.a(this.target as M5)
    }
}
