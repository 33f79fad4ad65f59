package media

import analytics.AnalyticsHolder
import android.media.MediaPlayer
import android.util.Log

/**
 * Reports a playback error of the wallpaper video, named by its raw resource entry name.
 */
class ErrorListener(private val videoName: String?) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.e("MyLiveWallpaperService", "Error playing $videoName: what=$what extra=$extra")
        AnalyticsHolder.firebaseAnalytics?.logEvent("wp_error_$videoName".take(40), null)
        return true
    }
}
