package app.splash

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import events.EventBus
import events.LoadedEvent

/**
 * Writes every remote config value, as a string, into the "remote_config" preferences that the
 * screens read, and tells the listeners that fresh values are there.
 */
fun saveRemoteConfig(context: Context, remoteConfig: FirebaseRemoteConfig) {
    val editor = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
    for ((key, value) in remoteConfig.all) {
        editor.putString(key, value.asString())
    }
    editor.apply()
    EventBus.post(LoadedEvent())
}
