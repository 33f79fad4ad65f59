/*
 * Second language screen, opened by LanguageFO1Activity with the tapped position. setupViews shows
 * the duplicate native ad, marks that position as selected, and sets selectedLanguage from it.
 * Later taps only update positionSelected and selectedLanguage, and the done button saves and
 * continues.
 */
package com.talvinia.app.firstopen

import ads.banner.showNativeAd
import ads.holder.AdHolder
import android.app.Activity
import android.os.Build
import bindings.ActivityFirstOpenLanguageNewBinding
import com.xmassanta.livewallpaper.santaclaus.R
import kotlinx.coroutines.flow.MutableStateFlow
import language.LanguageItem
import app.ads.LanguageActivityBase

class LanguageFO2Activity : LanguageActivityBase<ActivityFirstOpenLanguageNewBinding>(){
   override fun createBinding(): ActivityFirstOpenLanguageNewBinding {
      return ActivityFirstOpenLanguageNewBinding.inflate(layoutInflater)
   }


   override fun setupViews() {
      // Falls back to index 0 when the extra is absent.
      positionSelected = intent.getIntExtra("KEY_POSITION_SELECTED", defaultIndex)

      showNativeAd(
         this,
         AdHolder.nativeLanguageDup,
         binding.frAds,
         R.layout.layout_native_ads_language_new,
         adShown,
         R.layout.layout_native_ads_language_meta)

      setupLanguageList()

      binding.btnDone.setOnClickListener {
         saveLanguageAndContinue()
      }

      binding.btnAction.setOnClickListener {
      }
      // Restore the selection made on the previous language screen
      languageAdapter.apply {
         this@apply.notifySelectedBySharedPreference(positionSelected)
         // Redraws every row from index 0 through itemCount, so both the old and the new selection
         // marks refresh.
         languageAdapter.notifyItemRangeChanged(defaultIndex, itemCount)
      }
      // Set before any tap, so pressing done straight away uses the language tapped on FO1.
      selectedLanguage = languageAdapter.getAt(positionSelected).locale
   }

   override fun onStart() {

      // API 34 and up, where overrideActivityTransition is available.
      if(Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU){
         overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
      }
      else{
         overridePendingTransition( 0, 0)
      }
      super.onStart()
      // Cleared on each start before nativeLanguageDup loads again, as in FO1.
      adShown.value = false
      AdHolder.nativeLanguageDup.load(this)
   }
   override fun onLanguageSelected(
      language: LanguageItem,
      position: Int,
   ) {
      // Unlike FO1, a tap stays on this screen and only records the new choice.
      this.positionSelected = position
      selectedLanguage = languageAdapter.getAt(positionSelected).locale
   }

   override fun onLanguagesLoaded() {
      binding.rvLanguage.adapter = languageAdapter
   }

   /**
    * Declared below setupViews, but property initializers run at construction, before any
    * lifecycle method reads it.
    */
   private val adShown = MutableStateFlow(false)

   private var positionSelected: Int = defaultIndex

   companion object {
      const val defaultIndex = 0
   }
}
