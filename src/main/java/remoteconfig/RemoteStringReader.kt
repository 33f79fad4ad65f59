package remoteconfig

import android.content.Context

/**
 * Reads a value from the "remote_config" preferences; a missing key reads as "".
 */
object RemoteStringReader {
    @JvmStatic
    fun read(context: Context, key: String): String =
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).getString(key, "") ?: ""
}
