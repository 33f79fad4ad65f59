package media

import android.media.MediaPlayer

/**
 * Starts the wallpaper video once it is prepared.
 */
class PreparedListener(private val mediaPlayer: MediaPlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        mediaPlayer.start()
    }
}
