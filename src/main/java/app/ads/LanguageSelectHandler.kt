/*
 * Passes adapter taps to the activity: it stores the item's locale as selectedLanguage, then calls
 * the activity's hook.
 */
package app.ads

import language.LanguageItem

class LanguageSelectHandler(private val activity: LanguageActivityBase<*>) :
    LanguageAdapter.OnLanguageSelectedListener {

    override fun onLanguageSelected(language: LanguageItem?, position: Int) {
        // A null language throws NullPointerException here.
        activity.selectedLanguage = language!!.locale
        activity.onLanguageSelected(language, position)
    }

}
