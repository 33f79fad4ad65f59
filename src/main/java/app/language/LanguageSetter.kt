package app.language

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies the language code (e.g. "en", "in") as the default locale and to the context's resources.
 */
fun setLanguage(context: Context, language: String) {
    val locale = Locale(language)
    Locale.setDefault(locale)
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    @Suppress("DEPRECATION")
    context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
}
