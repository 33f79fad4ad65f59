/*
 * Contract for a configuration loaded asynchronously, giving readiness, settings and a duration.
 */
package config

import settings.Settings

interface ConfigSource {
    suspend fun load()
    fun isReady(): Boolean?
    fun getSettings(): Settings?

    fun getDuration(): Double?
}
