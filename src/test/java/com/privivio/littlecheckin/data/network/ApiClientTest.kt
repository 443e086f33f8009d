/*
 * Builds the API client the way the DI graph does, with ApiFactory and an OkHttp client carrying
 * TokenInterceptor, and calls it against the local server. The server URL is in the system
 * property before the client is created. One test logs in with a known school code and an unknown
 * one; the other sends the attendance status form and reads the server's error answer to see that
 * the class name arrives unchanged.
 */
package com.privivio.littlecheckin.data.network

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.stubs.LocalServer
import okhttp3.OkHttpClient
import retrofit2.HttpException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ApiFactory
import unnamed.TokenInterceptor

/** The API client as the DI graph builds it (ApiFactory + OkHttp with TokenInterceptor) against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    private val server = LocalServer.start(0).also { System.setProperty("littlecheckin.server", it.url()) }
    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences(AppSettingsData.SETTINGS_PREFERENCES, Context.MODE_PRIVATE)
    private val settings = AppSettingsData(preferences)
    private val tokenData = TokenData(settings, settings.apiCountry, preferences)
    private val api = ApiFactory().createApi(
        OkHttpClient.Builder().addInterceptor(TokenInterceptor(tokenData)).build(), settings, settings.apiCountry)

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("littlecheckin.server")
    }

    @Test
    fun schoolCodeLogsIn() {
        val known = api.authenticateSchool("lll1").blockingFirst()
        assertEquals("org-1", known.body()!!.id)
        // An unknown code comes back as an unsuccessful Response, not as an error in the stream,
        // so blockingFirst returns normally.
        val unknown = api.authenticateSchool("nope").blockingFirst()
        assertFalse(unknown.isSuccessful)
    }

    @Test
    fun attendanceStatusFormReachesTheServerAsGiven() {
        // the token is added to the form; the fields before it keep their values (the server names the class it read)
        val answer = runCatching { api.getClassroomAttendance("K1 Sunflower", "2024-05-06").blockingFirst() }
        val body = (answer.exceptionOrNull() as HttpException).response()!!.errorBody()!!.string()
        // The body is the assertion message, so a failure shows what the server actually read.
        assertTrue(body, body.contains("Unknown class K1 Sunflower"))
    }
}
