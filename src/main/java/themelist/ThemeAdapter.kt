/*
 * Shows one mixed list in a single RecyclerView: sound rows, the premium banner row and native-ad
 * slots. submitList replaces the whole list and redraws every row. getItemViewType maps each
 * item's class to one of three view types, and onCreateViewHolder builds the matching holder for
 * that type. onBindViewHolder then branches on the item's class again, so the cast for each type
 * stays valid. The adapter keeps no click or ad state of its own: taps and ad filling go out
 * through Listener, and ad slots pass their index so the listener can tell them apart.
 */
package themelist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.layouts.SoundItemBinding
import com.bumptech.glide.Glide
import com.xmassanta.livewallpaper.santaclaus.R
import model.SoundItem

/**
 * The theme list of one home tab: sound rows (thumbnail, crown on VIP items), the premium banner row
 * and native-ad slots, whose frame is handed to [Listener.bindNativeAd].
 */
class ThemeAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the screen that owns the list. bindNativeAd receives an empty frame for each
     * ad row that is bound, and may receive it again when that row is rebound after scrolling.
     */
    interface Listener {
        fun bindNativeAd(frAds: FrameLayout, adsIndex: Int)
        fun onSoundClicked(sound: SoundItem)
        fun onBannerClicked()
    }

    private var items: List<ListItem> = emptyList()

    /** The list is copied, so the caller may keep changing its own list and submit it again. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<ListItem>) {
        items = list.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Any item that is neither a SoundItem nor a BannerItem falls to TYPE_AD, AdSlot included, so
     * it gets the ad layout whose frame onBindViewHolder looks up.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is SoundItem -> TYPE_SOUND
        is BannerItem -> TYPE_BANNER
        else -> TYPE_AD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SOUND -> SoundHolder(SoundItemBinding.inflate(inflater, parent))
            TYPE_BANNER -> PlainHolder(inflater.inflate(R.layout.item_theme_banner, parent, false))
            else -> PlainHolder(inflater.inflate(R.layout.item_theme_ad, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is SoundItem -> {
                // The cast holds because a SoundItem always gets TYPE_SOUND and onCreateViewHolder
                // builds a SoundHolder for that type.
                val binding = (holder as SoundHolder).binding
                Glide.with(binding.iconView).load(item.thumbnail).into(binding.iconView)
                // The crown image is set on every bind and only its visibility follows isPremium.
                // A recycled row that last showed a VIP item therefore hides the crown for a free
                // one.
                binding.contentTypeIcon.setImageResource(R.drawable.crown_new)
                binding.contentTypeIcon.visibility = if (item.isPremium) View.VISIBLE else View.GONE
                binding.root.setOnClickListener { listener.onSoundClicked(item) }
            }
            is BannerItem -> holder.itemView.setOnClickListener { listener.onBannerClicked() }
            is AdSlot -> listener.bindNativeAd(holder.itemView.findViewById(R.id.frAds), item.index)
        }
    }

    private class SoundHolder(val binding: SoundItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class PlainHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val TYPE_SOUND = 0
        const val TYPE_BANNER = 1
        const val TYPE_AD = 2
    }
}
