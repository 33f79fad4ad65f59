package app.theme

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.xmassanta.livewallpaper.santaclaus.R

/**
 * Full-screen preview of a free item, opened from the detail screen with the item's resource id in
 * the "uri" extra: a raw video plays muted and looping, a picture is shown as it is.
 */
class DefaultPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default_preview)
        val resId = intent.getIntExtra("uri", 0)
        val videoView = findViewById<VideoView>(R.id.videoView)
        val imageView = findViewById<ImageView>(R.id.imageView)
        if (resources.getResourceTypeName(resId) == "raw") {
            imageView.visibility = View.GONE
            videoView.setOnPreparedListener {
                it.setVolume(0f, 0f)
                it.isLooping = true
                it.start()
            }
            videoView.setVideoURI(Uri.parse("android.resource://$packageName/$resId"))
        } else {
            videoView.visibility = View.GONE
            imageView.setImageResource(resId)
        }
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
    }
}
