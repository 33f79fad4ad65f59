package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the app's FirebaseAnalytics instance once a screen has fetched it; the three names are the
 * same slot.
 */
object AnalyticsHolder {
    var analytics: FirebaseAnalytics? = null
    var firebaseAnalytics: FirebaseAnalytics?
        get() = analytics
        set(value) {
            analytics = value
        }
    var FIREBASE_ANALYTICS: FirebaseAnalytics?
        get() = analytics
        set(value) {
            analytics = value
        }
}
