package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Injects the concrete receiver through the app component's inject overload for its class, as
 * BaseActivity does for activities; subclasses call super.onReceive before reading their fields.
 */
abstract class BaseBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val appComponent = (context.applicationContext as BaseApp).appComponent
        // A receiver without an overload of its own has nothing injected.
        runCatching { appComponent.javaClass.getMethod("inject", javaClass) }.getOrNull()
            ?.invoke(appComponent, this)
    }
}
