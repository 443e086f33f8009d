package unnamed

import android.content.Context
import java.util.Locale

/** Applies a locale: the process default and the resources of the given context. */
class LocaleRepository {
    @Suppress("DEPRECATION")
    fun apply(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
