package language

import androidx.annotation.DrawableRes

/**
 * One row of the language list: flag, shown name, locale code, and whether the row is checked.
 */
data class LanguageItem(
    @DrawableRes val icon: Int,
    val name: String,
    val locale: String,
) {
    var selected: Boolean = false
}
