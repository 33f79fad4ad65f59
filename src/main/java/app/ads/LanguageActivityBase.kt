/*
 * Base activity for language-picking screens. setupLanguageList builds six fixed languages, moves
 * the one matching the system language to the top and preselects its code, then gives the list to
 * a LanguageAdapter. Taps flow back through LanguageSelectHandler into selectedLanguage and
 * onLanguageSelected. Subclasses show the adapter in onLanguagesLoaded, which runs only after
 * languageAdapter is assigned. saveLanguageAndContinue stores the choice, applies it, clears the
 * first-open flag and opens the second onboarding screen.
 */
package app.ads

import android.content.res.Resources
import app.splash.BaseActivity
import com.talvinia.app.App
import com.talvinia.app.firstopen.obd2.OnBoardingActivity2
import com.xmassanta.livewallpaper.santaclaus.R
import language.LanguageItem
import app.language.setLanguage

abstract class LanguageActivityBase<V : androidx.viewbinding.ViewBinding> : BaseActivity<V>() {

    /**
     * Stays "en" when no listed code equals the system language.
     */
    var selectedLanguage: String = "en"
    /**
     * Reading this before setupLanguageList runs throws UninitializedPropertyAccessException.
     */
    lateinit var languageAdapter: LanguageAdapter
    var languages: ArrayList<LanguageItem> = ArrayList()

    override fun setupViews() {
    }

    abstract fun onLanguagesLoaded()
    open fun onLanguageSelected(language: LanguageItem, position: Int) {

    }

    fun setupLanguageList() {
        languages = ArrayList()
        languages.add(
            LanguageItem(
                R.drawable.flag_en,
                getString(R.string.language_english),
                "en",

            )
        )
        languages.add(
            LanguageItem(
                R.drawable.flag_es_spain,
                getString(R.string.language_spain),
                "es",

                )
        )

        languages.add(
            LanguageItem(
                R.drawable.flag_pt_portugal,
                getString(R.string.language_portugal),
                "pt",

                )
        )
        // Matching compares this code exactly with Locale.language, so the entry is chosen only
        // when the system reports "in".
        languages.add(
            LanguageItem(
                 R.drawable.flag_id_indonesia,
                getString(R.string.language_indo),
                "in",
            )
        )
        languages.add(
            LanguageItem(
                R.drawable.flag_de_deutsh,
                getString(R.string.language_germany),
                "de",

                )
        )
        languages.add(
            LanguageItem(
                R.drawable.flag_fr_france,
                getString(R.string.language_france),
                "fr",

                )
        )

        val local = Resources.getSystem().configuration.locales[0]

        // the entry matching the system language is preselected and moved to the top
        var selectedItem: LanguageItem? = null
        // With six distinct codes at most one entry matches. Example: a German system sets
        // selectedLanguage to "de" and moves that entry from index 4 to index 0. The item's
        // selected flag is not set here.
        for (item in languages) {
            if (item.locale.equals(local.language)) {
                selectedLanguage = local.language
                selectedItem = item
            }
        }
        selectedItem?.let {
            languages.remove(it)
            languages.add(0, it)
        }

        languageAdapter = LanguageAdapter(this, LanguageSelectHandler(this))
        languageAdapter.setItems(languages)
        onLanguagesLoaded()

    }

    fun saveLanguageAndContinue() {
        // Written with apply(), then read back through getString for setLanguage; the !! throws if
        // that read returns null.
        App.SharePreferenceAccessor.getSharePreference().sharedPreferences!!.edit()
            .putString("LANGUAGE", selectedLanguage).apply()
        setLanguage(
            this,
            App.SharePreferenceAccessor.getSharePreference().getString("LANGUAGE", null)!!
        )
        App.SharePreferenceAccessor.getSharePreference().putBoolean("FIRST_OPEN_APP", false)
        OnBoardingActivity2.Launcher.start(this, true)
    }

}
