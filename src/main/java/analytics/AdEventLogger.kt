/*
 * Logs one ad click as a debug line, then sends the same bundle, with the ad unit id under
 * ad_unit_id, as event_user_click_ads to both Firebase Analytics and the Facebook app events
 * logger.
 */
package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Ad click events, sent to Firebase and Facebook.
 */
object AdEventLogger {
    @JvmStatic
    fun logAdClick(context: Context, adUnitId: String) {
        Log.d("AdEventLogger", "User click ad for ad unit $adUnitId.")
        val bundle = Bundle()
        bundle.putString("ad_unit_id", adUnitId)
        FirebaseAnalytics.getInstance(context).logEvent("event_user_click_ads", bundle)
        AppEventsLogger.newLogger(context).logEvent("event_user_click_ads", bundle)
    }
}
