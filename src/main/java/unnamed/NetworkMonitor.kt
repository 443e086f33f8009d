/*
 * Reports connectivity changes once dismiss() registers the receiver for connectivity broadcasts.
 * Each broadcast calls the callback with whether the active network is connected or connecting,
 * and with its kind as a name. Both values are read fresh from the ConnectivityManager on every
 * broadcast, and a null callback makes broadcasts do nothing.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class NetworkMonitor(
        val context: Context,
        val connectivityManager: ConnectivityManager,
        callback: ((networkIsActive: Boolean, networkName: String) -> Unit)?
): Dismissible {
    /**
     * Ethernet and Wi-Fi map to their own names, any other type maps to cellular, and no active
     * network gives none.
     */
    override val tag: String
        get() = connectivityManager.activeNetworkInfo?.let {
            when(it.type) {
                ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                ConnectivityManager.TYPE_WIFI -> "wifi"
                else -> "cellular"
            }
        } ?: "none"
    override val isDismissed: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false

    override fun dismiss() {
        context.registerReceiver(
                receiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    inner class ConnectivityReceiver(
            val callback: ((networkIsActive: Boolean, networkName: String) -> Unit)?
    ): BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            callback?.invoke(isDismissed, tag)
        }
    }

    val receiver = ConnectivityReceiver(callback)
}
