/*
 * Binds SoundItems to image cards and sends each tap to the listener with the item that was
 * tapped.
 */
package app.sound.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.layouts.ImageCardBinding
import model.SoundItem
import com.talvinia.app.ui.activity.DetailSoundActivity
import com.xmassanta.livewallpaper.santaclaus.R

class HorizontalSoundAdapter(
    private val listener: DetailSoundActivity.SoundClickListener
) : BaseBindingAdapter<SoundItem, ImageCardBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImageCardBinding =
        ImageCardBinding.bind(inflater.inflate(R.layout.item_horizontal_sound, parent, false))

    override fun onBind(binding: ImageCardBinding, item: SoundItem, position: Int) {
        binding.image.setImageResource(item.imageRes)
        // The listener is reset on every bind, so a reused view reports the item it shows now.
        binding.root.setOnClickListener { listener.onSoundClick(item) }
    }
}
