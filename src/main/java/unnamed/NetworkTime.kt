package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import com.instacart.library.truetime.TrueTimeRx
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Network time from SNTP (TrueTimeClock's server). A sync keeps the server's time together with the
 * device's elapsed-realtime clock in a cache that outlives the process; that clock restarts at boot,
 * so NetworkTimeBootReceiver clears the cache on boot and waits for initJob to sync again.
 */
class NetworkTime(context: Context) {

    /** Told when a cached result is dropped, with the number of syncs made since the last clear. */
    fun interface Listener {
        fun onCleared(syncCount: Int)
    }

    /** The last SNTP result: the server's time and the elapsed-realtime clock when it came. */
    class Cache(private val preferences: SharedPreferences) {
        val networkTimeMillis: Long?
            get() = if (preferences.contains(KEY_NETWORK_TIME)) preferences.getLong(KEY_NETWORK_TIME, 0) else null

        val elapsedRealtimeMillis: Long?
            get() = if (preferences.contains(KEY_ELAPSED_REALTIME)) preferences.getLong(KEY_ELAPSED_REALTIME, 0) else null

        fun save(networkTimeMillis: Long, elapsedRealtimeMillis: Long) {
            preferences.edit()
                .putLong(KEY_NETWORK_TIME, networkTimeMillis)
                .putLong(KEY_ELAPSED_REALTIME, elapsedRealtimeMillis)
                .commit()
        }

        fun clear() {
            preferences.edit().clear().commit()
        }

        private companion object {
            const val KEY_NETWORK_TIME = "network_time"
            const val KEY_ELAPSED_REALTIME = "elapsed_realtime"
        }
    }

    val syncing = AtomicBoolean(false)

    var syncCount = 0

    val cache = Cache(context.getSharedPreferences("com.privivio.littlecheckin.preferences.NetworkTime", Context.MODE_PRIVATE))

    val listener = Listener { syncCount -> Timber.d("network time cleared after $syncCount syncs") }

    /** Started once per process on first use: syncs when nothing is cached. */
    val initJob: Lazy<Job> = lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            if (cache.networkTimeMillis == null) sync()
        }
    }

    private fun sync() {
        if (!syncing.compareAndSet(false, true)) return
        try {
            val networkTime = TrueTimeRx.build().initializeRx(TrueTimeClock.ntpHost).blockingGet()
            cache.save(networkTime.time, SystemClock.elapsedRealtime())
            syncCount++
            Timber.d("network time synced: $networkTime")
        } catch (e: Exception) {
            Timber.w(e, "network time sync failed")
        } finally {
            syncing.set(false)
        }
    }
}
