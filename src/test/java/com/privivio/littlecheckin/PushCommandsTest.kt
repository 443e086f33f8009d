package com.privivio.littlecheckin

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.privivio.stubs.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 19: the push service registers the token and runs the device command that a message, or the app's
 * coming to the foreground, makes it pop. The foreground case runs first: each App of this JVM leaves its
 * observer on the process lifecycle, where an app started in a new process (each test class runs in its own
 * JVM, see the pom) finds none.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class PushCommandsTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    /** Runs the service the stand-in push service started, as the system would. */
    private fun runStartedService() {
        val intent: Intent = shadowOf(app).nextStartedService
        Robolectric.buildService(LciFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    private fun <T> awaitValue(expected: T, read: () -> T): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (read() != expected && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return read()
    }

    @Test
    fun newTokenIsRegisteredOnTheServer() {
        FirebaseMessagingService.deliverToken(app, "token-a")
        runStartedService()

        assertEquals("little_check_in", awaitValue("little_check_in") { server.pushRegistrations()["token-a"]?.get("appName") })
        assertEquals("firebase", server.pushRegistrations()["token-a"]?.get("service"))
    }

    /** The app is registered with [token] and the server queues it the command to set the endpoint mode to [mode]. */
    private fun registerAndQueueEndpointMode(token: String, mode: String) {
        FirebaseMessagingService.deliverToken(app, token)
        runStartedService()
        awaitValue(true) { server.pushRegistrations().containsKey(token) }
        server.enqueueCommand(token, "debug_endpoint_mode", mode)
    }

    @Test
    fun messagePopsTheQueuedCommandAndRunsIt() {
        registerAndQueueEndpointMode("token-b", "88")

        FirebaseMessagingService.deliverMessage(app, Bundle())
        runStartedService()

        assertEquals(88, awaitValue(88) { app.appComponent.appSettingsData.get().endpointMode })
    }

    @Test
    fun appComingToTheForegroundRunsTheCommandQueuedBefore() {
        registerAndQueueEndpointMode("token-c", "77")

        AppRunner.launch(app) // as the start command starts it: the manifest's providers, then the launcher

        assertEquals(77, awaitValue(77) { app.appComponent.appSettingsData.get().endpointMode })
    }

    companion object {
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer.start(0)
            System.setProperty("littlecheckin.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("littlecheckin.server")
        }
    }
}
