package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import themelist.ListItem

/**
 * One wallpaper of the lists: [thumbnail] is its picture, [video] what is set as the live wallpaper
 * (a raw video for type 1, the picture itself for type 2 image items). [isPremium] marks a VIP item
 * that a user who has not paid unlocks with a rewarded ad.
 */
data class SoundItem(
    val id: Int,
    @DrawableRes val thumbnail: Int,
    val video: Int,
    val type: Int = 1,
    var isPremium: Boolean = false
) : ListItem, Parcelable {

    val isReward get() = isPremium
    val rewardKey get() = isPremium
    val imageRes get() = thumbnail
    /** Used in analytics event names. */
    val name get() = id.toString()
    val code get() = id.toString()

    fun imageRes() = thumbnail
    fun videoId() = video
    fun mediaType() = type

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(thumbnail)
        dest.writeInt(video)
        dest.writeInt(type)
        dest.writeInt(if (isPremium) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SoundItem> {
        override fun createFromParcel(source: Parcel) =
            SoundItem(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<SoundItem>(size)
    }
}
