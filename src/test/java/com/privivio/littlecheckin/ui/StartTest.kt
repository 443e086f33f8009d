/*
 * Starts the app the way the launcher does, with a local server running, and checks which screen
 * LoadActivity hands over to for each saved state: nothing saved, a saved school, and a saved
 * school with app_mode 3. Each test writes its preferences first, then calls launch().
 */
package com.privivio.littlecheckin.ui

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.ui.app.LoadActivity
import com.privivio.stubs.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start as Android runs it: App, then the launcher activity, which routes and finishes. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Port 0 lets the system pick a free port. The server's URL is published in the
     * littlecheckin.server property, which tearDown clears again.
     */
    private val server = LocalServer.start(0).also { System.setProperty("littlecheckin.server", it.url()) }
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val preferences = context.getSharedPreferences(AppSettingsData.SETTINGS_PREFERENCES, Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("littlecheckin.server")
    }

    /**
     * Checks that the manifest's launcher entry is LoadActivity, runs it through setup, and
     * returns the next activity it started. The class name is given relative to the package, so
     * com.privivio.littlecheckin.ui.login.LoginActivity comes back as ".ui.login.LoginActivity".
     */
    private fun launch(): String {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(LoadActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(LoadActivity::class.java, intent).setup().get()
        return shadowOf(activity).nextStartedActivity.component!!.shortClassName
    }

    /**
     * commit() writes synchronously, so the saved school is in place before launch() reads it.
     */
    private fun saveSchool() = preferences.edit().putString("user", """{"id":"org-1","code":"lll1","name":"Little Lotus"}""").commit()

    @Test
    fun noSavedSchoolGoesToLogin() {
        assertEquals(".ui.login.LoginActivity", launch())
    }

    @Test
    fun savedSchoolGoesToClassrooms() {
        saveSchool()
        assertEquals(".ui.classrooms.ClassroomsActivity", launch())
    }

    @Test
    fun visitorModeGoesToVisitors() {
        saveSchool()
        // Visitor routing is tested on top of a saved school, so both values are stored.
        preferences.edit().putInt("app_mode", 3).commit()
        assertEquals(".ui.visitor.VisitorActivity", launch())
    }
}
