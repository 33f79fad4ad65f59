/*
 * Asks the system to make this app's live wallpaper service the wallpaper for the fragment's
 * selected item. It first saves the item's video id, then builds a change-live-wallpaper intent
 * naming MyLiveWallpaperService. The intent is launched through the fragment's wallpaperLauncher,
 * so the result returns to the fragment's callback. It runs on the worker thread started by
 * applyWallpaper. After any launch attempt, it calls WallpaperManager.clear and prints and ignores
 * any failure.
 */
package app.theme

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.ads.control.admob.AppOpenManager
import com.talvinia.app.App
import com.talvinia.app.ui.MyLiveWallpaperService

class SetWallpaperAction(private val fragment: DetailSoundFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        val videoId = fragment.soundSelected.videoId()
        // Saved through App's preference accessor before any screen is launched.
        App.SharePreferenceAccessor.sharePreference
            .putInt(videoId, "video_id")
        Log.i(
            "test", "Service get videoId -> videoUri: " + Uri.parse(
                "android.resource://" + context.packageName + "/" + videoId
            )
        )
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                fragment.requireContext(), MyLiveWallpaperService::class.java
            )
        )
        // Extra key read by the receiving screen, not by this code.
        intent.putExtra("SET_LOCKSCREEN_WALLPAPER", true)
        // If nothing resolves the intent, retry with a component built from the package name and
        // canonical class name. If that launch throws, open the live wallpaper chooser when one
        // exists.
        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
            // Launched through the fragment's launcher so the system screen's result reaches its
            // callback.
            fragment.wallpaperLauncher.launch(intent)
            AppOpenManager.f().r = false
        } else {
            try {
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                        fragment.requireContext().packageName, MyLiveWallpaperService::class.java.canonicalName!!
                    )
                )
                fragment.wallpaperLauncher.launch(intent)
                AppOpenManager.f().r = false
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                val chooser = Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                if (chooser.resolveActivity(
                        fragment.requireContext().packageManager
                    ) != null
                ) {
                    // Started without the launcher, so the chooser sends no result back to the
                    // fragment.
                    fragment.startActivity(chooser)
                    AppOpenManager.f().r = false
                }
            }
        }
        // Runs after every branch, including when no screen could be opened.
        try {
            WallpaperManager.getInstance(fragment.context).clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
