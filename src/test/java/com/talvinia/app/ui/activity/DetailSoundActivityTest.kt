/*
 * One Robolectric test opens the sound detail screen with a SoundItem passed as the "sound" extra
 * and checks that the screen holds that item. It then checks that a tapped HorizontalSoundAdapter
 * row reports its own item to the listener, and that the back button finishes the screen.
 */
package com.talvinia.app.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.sound.adapter.HorizontalSoundAdapter
import com.xmassanta.livewallpaper.santaclaus.R
import model.SoundItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailSoundActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val item = SoundItem(7, R.drawable.bg_ob_1_new, 0)

    @Test
    fun opensItemFromExtra_backCloses_soundRowTapReportsItsSound() {
        val intent = Intent(app, DetailSoundActivity::class.java).putExtra("sound", item)
        val activity = Robolectric.buildActivity(DetailSoundActivity::class.java, intent).setup().get()
        assertEquals(item, activity.sound)

        // A row of the horizontal sound list tells its listener which sound was tapped.
        val tapped = ArrayList<SoundItem>()
        val adapter = HorizontalSoundAdapter { tapped.add(it) }
        // The list is put into adContainer only to give it a parent inside the screen.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.binding.adContainer.addView(list)
        list.adapter = adapter
        adapter.submitList(listOf(SoundItem(1, R.drawable.bg_ob_2_new, 0), item))
        // Idling lets any update posted by submitList land before the rows are laid out.
        shadowOf(Looper.getMainLooper()).idle()
        // No frame is drawn, so layout is called by hand to create the rows; in this vertical list
        // child 1 is the second submitted item.
        list.layout(0, 0, 300, 600)
        list.getChildAt(1).performClick()
        assertEquals(listOf(item), tapped)

        activity.binding.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
