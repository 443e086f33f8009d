/*
 * save writes the language and country as two strings; load rebuilds a Locale from them, or
 * returns the constructor's default while no language has been saved.
 */
package unnamed

import android.content.Context
import java.util.Locale

/** Keeps the chosen locale (language and country) in its own preferences file. */
class LocaleStorage(context: Context, private val defaultLocale: Locale) {
    private val preferences = context.getSharedPreferences("locale_manager", Context.MODE_PRIVATE)

    fun load(): Locale {
        val language = preferences.getString("language", null) ?: return defaultLocale
        // A missing country becomes empty, so a saved "fr" alone loads as a language-only locale.
        return Locale(language, preferences.getString("country", "") ?: "")
    }

    fun save(locale: Locale) {
        preferences.edit().putString("language", locale.language).putString("country", locale.country).apply()
    }
}
