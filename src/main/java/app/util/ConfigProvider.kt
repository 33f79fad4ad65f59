package app.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Delegates to FirebaseRemoteConfig.getInstance() and returns whatever instance that yields.
 */
fun getConfig(): FirebaseRemoteConfig {
    return FirebaseRemoteConfig.getInstance()
}
