/*
 * One Robolectric test runs the wallpaper engine twice. With a stored video_id it must play that
 * video, and with none stored it falls back to video1. Each round checks that the player is
 * playing, looping and silent, and that destroying the surface releases the player and clears the
 * engine's reference to it.
 */
package com.talvinia.app.ui

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talvinia.app.App
import com.xmassanta.livewallpaper.santaclaus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MyLiveWallpaperServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun playsTheStoredVideoOrVideo1_mutedAndLooping_releasedWithTheSurface() {
        val service = Robolectric.buildService(MyLiveWallpaperService::class.java).create().get()
        // Each pair holds the id stored under video_id, or null for none, and the raw video the
        // player must then load.
        for ((stored, expected) in listOf(R.raw.live_wallpaper_3 to R.raw.live_wallpaper_3, null to R.raw.video1)) {
            // Clearing first keeps the previous round's video_id out of the fallback case.
            app.getSharedPreferences(App.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit()
            stored?.let { App.SharePreferenceAccessor.putInt(it, "video_id") }
            // Only the expected video is known to the player stand-in: any other source fails to open.
            val source = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/$expected"))
            // MediaInfo(1000, 0) gives the source a 1000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(1000, 0))

            val engine = service.onCreateEngine() as MyLiveWallpaperService.WallpaperEngine
            engine.onSurfaceCreated(engine.surfaceHolder)
            shadowOf(Looper.getMainLooper()).idle()
            val player = engine.mediaPlayer!!
            assertEquals(source, shadowOf(player).dataSource)
            assertTrue(player.isPlaying && player.isLooping)
            // Both channel volumes summing to exactly 0 means both were set to zero.
            assertEquals(0f, shadowOf(player).leftVolume + shadowOf(player).rightVolume, 0f)

            engine.onSurfaceDestroyed(engine.surfaceHolder)
            assertNull(engine.mediaPlayer)
            // END is the state a MediaPlayer enters after release.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        }
    }
}
