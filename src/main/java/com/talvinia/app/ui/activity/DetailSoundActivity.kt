/*
 * Shows one sound passed in the launching intent, with a back button routed through the back
 * dispatcher. On destroy it empties the ad container and destroys the shared interstitial unit
 * before the superclass teardown. On stop it reports the activity to the tracker.
 */
package com.talvinia.app.ui.activity

import app.sound.adapter.HorizontalSoundAdapter
import ads.holder.AdHolder
import app.splash.BaseActivity
import databinding.ActivityDetailSoundBinding
import kotlinx.coroutines.flow.MutableStateFlow
import model.SoundItem
import tracking.Tracker

class DetailSoundActivity : BaseActivity<ActivityDetailSoundBinding>() {
    private val isPlaying = MutableStateFlow(false)
    private val isLoopEnabled = MutableStateFlow(false)

    lateinit var sound: SoundItem


    private val horizontalSoundAdapter = HorizontalSoundAdapter { }


    override fun setupViews() {

        // The !! throws unless the intent carries a parcelable SoundItem under "sound".
        sound = intent.extras?.getParcelable<SoundItem>("sound")!!

        binding.btnBack.setOnClickListener() { onBackPressedDispatcher.onBackPressed() }

    }

    override fun createBinding(): ActivityDetailSoundBinding {
        return ActivityDetailSoundBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {

        binding.adContainer.removeAllViews()

        AdHolder.appOpenUnit
        // The interstitial unit is a shared AdHolder object, so destroying it here affects every
        // screen that uses it.
        AdHolder.interstitialUnit.destroy()
        super.onDestroy()

    }

    override fun onStop() {
        super.onStop()
        Tracker.getInstance().track(this)
    }

    /**
     * Told which sound the user tapped in a sound list.
     */
    fun interface SoundClickListener {
        /**
         * Declared as a fun interface so a lambda can serve as the listener.
         */
        fun onSoundClick(sound: SoundItem)
    }
}
