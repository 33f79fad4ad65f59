/*
 * First of two chained language screens. setupViews shows the nativeLanguage ad, builds the list,
 * enables and loads the duplicate native ad from two remote-config flags, and preloads the
 * onboarding ads. onStart clears adShown and reloads nativeLanguage. Tapping a new language does
 * not select it here: it logs an event and opens LanguageFO2Activity with the tapped position,
 * with no animation, and finishes this screen. The duplicate ad loaded here is the one that FO2
 * shows.
 */
package com.talvinia.app.firstopen

import ads.banner.showNativeAd
import ads.holder.AdHolder
import analytics.AnalyticsHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import bindings.ActivityFirstOpenLanguageNewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.talvinia.app.ui.firstopen.obd2.OnBoardingFullFragmentActivity
import com.xmassanta.livewallpaper.santaclaus.R
import remoteconfig.BooleanRemoteParser
import kotlinx.coroutines.flow.MutableStateFlow
import language.LanguageItem
import app.ads.LanguageActivityBase

class LanguageFO1Activity : LanguageActivityBase<ActivityFirstOpenLanguageNewBinding>() {
   private val adShown = MutableStateFlow(false)
   private val mainHandler = Handler(Looper.getMainLooper())
   override fun createBinding(): ActivityFirstOpenLanguageNewBinding {
      return ActivityFirstOpenLanguageNewBinding.inflate(layoutInflater)
   }

   private val backCallback = Runnable {
      finishAffinity()
   }

   override fun setupViews() {
      showNativeAd(
         this,
         AdHolder.nativeLanguage,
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

      // Remote config flags decide which ids of the duplicate native ad are enabled
      AdHolder.nativeLanguageDup.apply {
         // The array order matters: the high flag comes first, then the plain one. A missing pref
         // reads as an empty string, and each string is parsed with true as the second argument.
         setEnabled(
            *booleanArrayOf(
               BooleanRemoteParser.parse(
                  this@LanguageFO1Activity.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                     .getString("native_language_dup_high", "") ?: "", true),
               BooleanRemoteParser.parse(
                  this@LanguageFO1Activity.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                     .getString("native_language_dup", "") ?: "", true),
            )
         )
         // Loading starts here, one screen ahead of LanguageFO2Activity, which displays this ad.
         load(this@LanguageFO1Activity)
      }

      OnBoardingFullFragmentActivity.preLoadAds(this)
   }

   override fun onStart() {
      super.onStart()
      // adShown is the same flow handed to showNativeAd. It is set false on every start, before
      // nativeLanguage loads again.
      adShown.value = false
      AdHolder.nativeLanguage.load(this)
   }

   override fun onLanguageSelected(
      language: LanguageItem,
      position: Int,
   ) {
      // Tapping the row that is already selected is ignored: nothing is logged and there is no
      // navigation.
      if (languageAdapter.selectedPosition == position) return
      AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
      // take(40) trims the name to the 40-character Firebase event-name limit; this name is
      // shorter, so it passes unchanged.
      AnalyticsHolder.firebaseAnalytics?.logEvent("language_select_fo".take(40), null)
      val intent = Intent(this, LanguageFO2Activity::class.java).apply {
         // LanguageFO2Activity reads this key in setupViews to restore the tapped row as selected.
         putExtra("KEY_POSITION_SELECTED", position)
      }
      startActivity(intent)
      // overrideActivityTransition exists from API 34; older versions use
      // overridePendingTransition. Passing zero for both animations makes the switch to FO2
      // instant.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
         overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
      }
      else {
         overridePendingTransition( 0, 0)
      }
      // Finishing here keeps this screen out of the back stack beneath FO2.
      this.finish()
   }

   override fun onLanguagesLoaded() {
      binding.rvLanguage.adapter = languageAdapter
   }

   companion object {
      const val defaultIndex = 0
   }

}
