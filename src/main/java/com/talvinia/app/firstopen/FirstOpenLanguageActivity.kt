/*
 * Shows the first-open language list. setupViews builds the list and makes the done button save
 * the choice and continue. onLanguagesLoaded attaches the adapter once the languages are ready.
 */
package com.talvinia.app.firstopen

import bindings.ActivityFirstOpenLanguageBinding
import com.xmassanta.livewallpaper.santaclaus.R
import app.ads.LanguageActivityBase

class FirstOpenLanguageActivity :
    LanguageActivityBase<ActivityFirstOpenLanguageBinding>() {

        override fun createBinding(): ActivityFirstOpenLanguageBinding =
            ActivityFirstOpenLanguageBinding.inflate(layoutInflater)


    override fun setupViews() {
        setupLanguageList()

        binding.btnDone.setOnClickListener{
            saveLanguageAndContinue()
        }

        binding.btnAction.setOnClickListener{
        }
    }

    override fun onLanguagesLoaded() {
        // The adapter is attached in this callback rather than in setupViews, so the list gets it
        // only after the base class reports the languages loaded.
        binding.rvLanguage.adapter = languageAdapter
    }

    companion object{
        const val adPlacement = 0
    }

}
