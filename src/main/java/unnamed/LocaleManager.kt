package unnamed

import java.util.Locale

class LocaleManager private constructor(private val repository: LocaleRepository, private val storage: LocaleStorage) {
    var locale = DEFAULT_LOCALE

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var instance: LocaleManager

        @JvmField
        val DEFAULT_LOCALE: Locale = Locale.getDefault()
    }
}
