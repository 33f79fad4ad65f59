package remoteconfig

/**
 * Reads a remote config flag stored as text: "" (not set) gives the default, "true" or "1" gives
 * true, any other text gives false.
 */
object BooleanRemoteParser {
    @JvmStatic
    fun parse(value: String, defaultValue: Boolean): Boolean {
        if (value.isEmpty()) return defaultValue
        return value.trim().equals("true", ignoreCase = true) || value.trim() == "1"
    }
}
