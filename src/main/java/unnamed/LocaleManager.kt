package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.Locale

/**
 * The app's locale: kept in [storage] across starts and applied by [repository] to the
 * application and to every activity as it is created. [init] once from the Application.
 */
class LocaleManager private constructor(private val repository: LocaleRepository, private val storage: LocaleStorage) {
    var locale = DEFAULT_LOCALE

    /** Stores [locale] and applies it to [context] and the application at once. */
    fun setLocale(context: Context, locale: Locale) {
        storage.save(locale)
        this.locale = locale
        repository.apply(context, locale)
        repository.apply(context.applicationContext, locale)
    }

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var instance: LocaleManager

        @JvmField
        val DEFAULT_LOCALE: Locale = Locale.getDefault()

        /** Sets up the one manager: the stored locale, else [defaultLocale], applied from now on. */
        @JvmStatic
        fun init(application: Application, defaultLocale: Locale = DEFAULT_LOCALE): LocaleManager {
            val manager = LocaleManager(LocaleRepository(), LocaleStorage(application, defaultLocale))
            manager.locale = manager.storage.load()
            manager.repository.apply(application, manager.locale)
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                    manager.repository.apply(activity, manager.locale)
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
            instance = manager
            return manager
        }
    }
}
