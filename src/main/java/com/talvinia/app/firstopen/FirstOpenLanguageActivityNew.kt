/*
 * Same language screen on a different layout binding. setupViews builds the list and gives the
 * done and action buttons listener objects, each built with this activity and an integer.
 * onLanguagesLoaded sets the adapter on the list.
 */
package com.talvinia.app.firstopen

import bindings.ActivityFirstOpenLanguageNewBinding
import app.ads.LanguageActivityBase
import app.ads.ActionClickListener
import app.ui.ClickListener

class FirstOpenLanguageActivityNew : LanguageActivityBase<ActivityFirstOpenLanguageNewBinding>() {
   override fun createBinding(): ActivityFirstOpenLanguageNewBinding {
      return ActivityFirstOpenLanguageNewBinding.inflate(layoutInflater)
   }

   override fun setupViews() {
      setupLanguageList()

      binding.btnDone.setOnClickListener(ClickListener(this, 1))

      binding.btnAction.setOnClickListener(ActionClickListener(this, 0))
   }

   override fun onLanguagesLoaded() {
      // Attached here rather than in setupViews, so the list gets its adapter only once loading
      // has been reported.
      binding.rvLanguage.adapter = languageAdapter
   }
   companion object{
      const val adPlacement = 0
   }

}
