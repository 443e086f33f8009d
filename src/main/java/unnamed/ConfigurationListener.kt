/*
 * ComponentCallbacks adapter that forwards each configuration change to the callback and ignores
 * low-memory notifications.
 */
package unnamed

import android.content.ComponentCallbacks
import android.content.res.Configuration

class ConfigurationListener(val callback: (Configuration) -> Unit) :
    ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) = callback(newConfig)

    override fun onLowMemory() = Unit

}
