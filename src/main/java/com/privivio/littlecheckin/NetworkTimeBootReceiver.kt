/*
 * Handles the two boot broadcasts listed in actions by resetting the injected NetworkTime state,
 * then waits on an IO coroutine for its init job before finishing the broadcast. The reset runs
 * synchronously, so it completes before the wait starts. super.onReceive runs before networkTime
 * is first touched.
 */
package com.privivio.littlecheckin

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.BaseBroadcastReceiver
import unnamed.CoroutineUtils
import unnamed.NetworkTime

class NetworkTimeBootReceiver : BaseBroadcastReceiver() {

    val actions = setOf("android.intent.action.BOOT_COMPLETED", "android.intent.action.QUICKBOOT_POWERON")

    @Inject
    lateinit var networkTime: NetworkTime

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val action = intent.action ?: return
        if (action !in actions) return
        // Drop the cached SNTP result unless a sync is running
        if (!networkTime.syncing.get()) {
            // Read before zeroing so the listener gets the discarded count, for example 3 rather
            // than 0.
            val syncCount = networkTime.syncCount
            networkTime.syncCount = 0
            Timber.d("clearSntp")
            networkTime.cache.clear()
            networkTime.listener.onCleared(syncCount)
        }
        // Keep the receiver alive until network time has been initialised
        val pendingResult = goAsync()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
            Timber.d("init network time on boot")
            CoroutineUtils.awaitJob(networkTime.initJob.value)
            pendingResult.finish()
        }
    }
}
