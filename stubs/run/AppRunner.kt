// The host's part of the app's start command (README): Robolectric stands in for the device.
// It starts the local server, starts the app as Android would (App, then the manifest's content providers,
// then the launcher activity from the manifest's MAIN/LAUNCHER intent, then the screen that one routes to),
// and prints the screen it lands on and the texts it shows. Like the push service on a device, it hands the
// app a push token at its start. Run: mvn -B -q test -Dtest=AppRunner
package com.privivio.littlecheckin

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.privivio.stubs.LocalServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppRunner {
    private val server = LocalServer.start(0).also { System.setProperty("littlecheckin.server", it.url()) }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The push service hands the device its token; the system runs the app's messaging service with it.
        FirebaseMessagingService.deliverToken(app, "runner-device")
        Robolectric.buildService(LciFirebaseMessagingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val activity = launch(app)
        println("Screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
        Thread.sleep(1000) // the app's calls on its background threads reach the server before it stops
        server.stop()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.ifBlank { view.hint ?: "" }.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * Android's process start after App: the manifest's content providers are created (Robolectric creates
         * none), then the launcher activity runs, and each screen it routes to; returns the one it lands on.
         */
        fun launch(app: App): Activity {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity: Activity? = null
            while (intent.component?.packageName == app.packageName) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(activity).nextStartedActivity ?: break
            }
            return activity!!
        }
    }
}
