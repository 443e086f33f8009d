package unnamed

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.privivio.littlecheckin.ui.app.LoadActivity

/**
 * Injects the concrete activity through its ActivityComponent inject overload before the subclass
 * reads its fields, and gives `by viewModels()` the graph's view-model factory.
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var activityComponent: ActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        val builder = (application as BaseApp).appComponent.activityRetainedComponentBuilder().build()
            .activityComponentBuilder() as AppComponentImpl.ActivityComponentBuilderImpl
        builder.activity = this
        activityComponent = builder.build()
        // A screen without an overload of its own has nothing injected.
        runCatching { activityComponent.javaClass.getMethod("inject", javaClass) }.getOrNull()
            ?.invoke(activityComponent, this)
        super.onCreate(savedInstanceState)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        activityComponent.getHiltInternalFactoryFactory()

    /** Starts the app again from its router in a fresh task. */
    fun restartApp(context: Context) {
        startActivity(LoadActivity.createIntent(context))
        finish()
    }
}
