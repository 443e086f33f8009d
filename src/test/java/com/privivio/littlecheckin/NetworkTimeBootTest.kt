/*
 * A Robolectric test that points the app at a local stub server, seeds the network time cache,
 * fires the boot broadcast and waits for exactly one new sync.
 */
package com.privivio.littlecheckin

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.privivio.stubs.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/** Job 20: the boot broadcast drops the SNTP result cached before the boot and syncs again. */
@RunWith(RobolectricTestRunner::class)
class NetworkTimeBootTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    @Test
    fun bootBroadcastResyncsNetworkTime() {
        val networkTime = app.appComponent.networkTime.get()
        // The seeded time of 1 ms is far from now, so the final check can tell a fresh sync from
        // this entry.
        networkTime.cache.save(1L, 1L) // a result from before the boot

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        // Idling the main looper delivers the broadcast to its receiver before polling starts.
        shadowOf(Looper.getMainLooper()).idle()

        val deadline = System.currentTimeMillis() + 10_000
        // The sync runs off the test thread, so the count is polled every 50 ms for up to 10
        // seconds.
        while (networkTime.syncCount == 0 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(1, networkTime.syncCount)
        // The local server answers with this machine's clock.
        assertTrue(abs(networkTime.cache.networkTimeMillis!! - System.currentTimeMillis()) < 5_000)
    }

    companion object {
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the server pick a free port; the two system properties hand the server
            // URL and the NTP address to the app under test.
            server = LocalServer.start(0)
            System.setProperty("littlecheckin.server", server.url())
            System.setProperty("littlecheckin.ntp", "127.0.0.1:" + server.ntpPort())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("littlecheckin.server")
            System.clearProperty("littlecheckin.ntp")
        }
    }
}
