package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the app's FirebaseAnalytics instance once a screen has fetched it; the two names are the
 * same slot.
 */
object AnalyticsHolder {
    var analytics: FirebaseAnalytics? = null
    var firebaseAnalytics: FirebaseAnalytics?
        get() = analytics
        set(value) {
            analytics = value
        }
}
