package ads.banner

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports the load and show stages of one ad unit. The caller sets [event], [message] and [code]
 * (-1 no error, 1 load failure, 2 show failure), then calls [track], which sends one analytics
 * event named after the channel.
 */
class AdEventTracker(
    private val context: Context,
    private val unitName: String,
    private val unitId: String,
    private val channel: String,
) {
    var event: TrackingEvent = TrackingEvent.Start_Load
    var message: String = ""
    var code: Int = -1
    var index: Int = -1
    var label: String = ""

    fun track() {
        Log.d(channel, "$unitName ($unitId): $event code=$code index=$index label=$label $message")
        val bundle = Bundle()
        bundle.putString("ad_unit_name", unitName)
        bundle.putString("ad_unit_id", unitId)
        bundle.putString("event", event.name)
        bundle.putString("message", message.take(100))
        bundle.putInt("code", code)
        bundle.putInt("index", index)
        bundle.putString("label", label)
        FirebaseAnalytics.getInstance(context).logEvent(channel, bundle)
    }
}
