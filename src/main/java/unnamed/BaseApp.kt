package unnamed

import android.app.Application
import com.privivio.littlecheckin.App
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Builds the app's component and injects App before App.onCreate reads its fields; activities,
 * fragments, services and receivers get their components from it.
 */
abstract class BaseApp : Application() {
    lateinit var appComponent: AppComponentImpl

    override fun onCreate() {
        appComponent = AppComponentImpl(ApiFactory(), ApplicationContextModule(this), null)
        appComponent.injectApp(this as App)
        super.onCreate()
    }
}
