/*
 * Plays a muted, looping video from the app's raw resources as the live wallpaper. When the
 * surface is created, the engine reads the chosen resource id from shared preferences. If the id
 * is missing or not positive, it falls back to R.raw.video1 and logs an analytics event. It then
 * prepares a MediaPlayer asynchronously onto the surface. The player stays in the engine's field
 * until onSurfaceDestroyed releases and clears it.
 */
package com.talvinia.app.ui

import analytics.AnalyticsHolder
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import com.talvinia.app.App
import com.xmassanta.livewallpaper.santaclaus.R
import media.ErrorListener
import media.PreparedListener

class MyLiveWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        return WallpaperEngine(this)
    }

    inner class WallpaperEngine(val appContext: Context) : Engine() {
        var mediaPlayer: MediaPlayer? = null
        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // The preferences!! throws if the accessor has no preferences yet; an absent
            // "video_id" yields DEFAULT_VALUE.
            val videoId = App.SharePreferenceAccessor.getSharePreference().preferences!!
                .getInt("video_id", DEFAULT_VALUE)
            // Only ids above zero are kept, so a stored -3 falls back to video1 and logs
            // "onSurfaceCreated_videoid_fail_-3", cut to 40 characters.
            val resolvedVideoId =
                if (videoId > DEFAULT_VALUE) videoId else R.raw.video1.also {
                    AnalyticsHolder.firebaseAnalytics
                        ?.logEvent("onSurfaceCreated_videoid_fail_$videoId".take(40), null)
                }
            // Get the video name from the resource ID
            // Video name for logging
            val videoName: String? = try {
                // The entry name is used only to label errors, so a lookup failure is logged and
                // leaves it null rather than stopping playback.
                appContext.resources.getResourceEntryName(resolvedVideoId)
            } catch (e: Exception) {
                Log.e("MyLiveWallpaperService", "Error getting video name: ${e.message}")
                null
            }

            // The android.resource scheme with the package name and numeric id lets MediaPlayer
            // open the raw resource as a URI.
            val videoUri =
                Uri.parse("android.resource://${appContext.applicationContext.packageName}/$resolvedVideoId")
            try {
                mediaPlayer = MediaPlayer().apply {
                    // Held at once, so a failure below still leaves it to onSurfaceDestroyed's release.
                    mediaPlayer = this
                    setVolume(0f, 0f)
                    setDataSource(appContext.applicationContext, videoUri)
                    setSurface(holder.surface)
                    isLooping = true
                    prepareAsync()

                    setOnPreparedListener(PreparedListener(this))
                    setOnErrorListener(ErrorListener(videoName))
                }
            } catch (e: Exception) {
                // Any setup exception ends here; with a null name the event reads "wp_catch_null".
                AnalyticsHolder.firebaseAnalytics
                    ?.logEvent("wp_catch_$videoName".take(40), null)

            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            // Clearing the field after release makes a second destroy call do nothing.
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    companion object{
        /**
         * Serves as both the preference default and the bound a valid resource id must exceed.
         */
        const val DEFAULT_VALUE = 0
    }
}
