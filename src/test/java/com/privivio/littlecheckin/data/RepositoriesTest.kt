/*
 * Builds the data layer by hand, the way the graph does: settings and token data over one
 * preferences file, an API client from ApiFactory with TokenInterceptor, a Room database that
 * allows main-thread queries, an analytics tracker and a TrueTimeClock. Each test makes a
 * repository from these and calls it synchronously with blockingFirst or blockingGet against the
 * local server, then checks the stored rows or the returned values. One test parses attendance
 * JSON through StudentAttendanceDTO and uses no server at all.
 */
package com.privivio.littlecheckin.data

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.threetenabp.AndroidThreeTen
import com.microsoft.appcenter.analytics.Analytics
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.classroom.ClassroomRepository
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import com.privivio.littlecheckin.data.classroomattendance.StudentAttendance
import com.privivio.littlecheckin.data.classroomattendance.StudentAttendanceDTO
import com.privivio.littlecheckin.data.database.AppDatabase
import com.privivio.littlecheckin.data.network.TokenData
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.data.signinout.SignInOutRepository
import com.privivio.stubs.LocalServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import unnamed.AnalyticsTracker
import unnamed.ApiFactory
import unnamed.TokenInterceptor
import unnamed.TrueTimeClock

/** The repositories over the database as the graph builds it, against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Context>()
        .also { AndroidThreeTen.init(it) } // as App.onCreate does
    /**
     * Properties initialize in order, so the server URL is in the system property before the API
     * client is created a few lines below.
     */
    private val server = LocalServer.start(0).also { System.setProperty("littlecheckin.server", it.url()) }
    private val preferences = context.getSharedPreferences(AppSettingsData.SETTINGS_PREFERENCES, Context.MODE_PRIVATE)
    private val settings = AppSettingsData(preferences)
    /**
     * TokenData and the API client both take the country as it is read here, at construction.
     */
    private val tokenData = TokenData(settings, settings.apiCountry, preferences)
    private val api = ApiFactory().createApi(
        OkHttpClient.Builder().addInterceptor(TokenInterceptor(tokenData)).build(), settings, settings.apiCountry)
    /**
     * allowMainThreadQueries lets the tests call DAOs and repositories on the test thread. The
     * database is closed in tearDown.
     */
    private val database = Room.databaseBuilder(context, AppDatabase::class.java, "offline-database")
        .allowMainThreadQueries().build()
    private val analytics = AnalyticsTracker(FirebaseAnalytics.getInstance(context), Analytics.getInstance())
    private val trueTime = TrueTimeClock(OrganizationData(preferences, GsonBuilder().create()), settings, context)

    @After
    fun tearDown() {
        database.close()
        server.stop()
        System.clearProperty("littlecheckin.server")
    }

    @Test
    fun classroomsStudentsAndStaffAreStoredAndListed() {
        ClassroomRepository(analytics, api, database, context).loadRemote("org-1").blockingFirst()

        // A second repository instance lists what the first one stored, so all() is reading from
        // the database.
        val classrooms = ClassroomRepository(analytics, api, database, context).all()
        // The staff entry comes first, then the classes. The students list of the first class
        // holds two names.
        assertEquals(listOf("Staff", "K1 Sunflower", "K2 Rainbow"), classrooms.map { it.name })
        assertEquals(listOf("Ann Tan", "Ben Lee"), classrooms[1].students!!.map { it.name })
    }

    @Test
    fun anotherSchoolsClassroomsAndStudentsReplaceTheStoredOnes() {
        val repository = ClassroomRepository(analytics, api, database, context)
        repository.loadRemote("org-1").blockingFirst()
        // Loading another school replaces what is stored instead of adding to it.
        repository.loadRemote("org-2").blockingFirst()

        // Collects the column's values until the cursor runs out. generateSequence stops at the
        // first null, and the result is a set, so order and duplicates do not matter.
        fun ids(table: String, column: String) = database.query("SELECT $column FROM $table", null)
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet() }
        // Only org-2's entries remain in both tables; none of org-1's ids are left.
        assertEquals(setOf("org-2", "c10"), ids("ClassroomEntity", "classroomId"))
        assertEquals(setOf("t10", "s10"), ids("StudentEntity", "studentId"))
    }

    @Test
    fun temperatureEntriesWithoutAnHourAndMinuteTimeStillList() {
        // temperature_payload is JSON held inside a JSON string, hence the escaped quotes. Entry 1
        // has no time, entry 2 has a time that is not hours and minutes, and entry 3 has 14:05.
        val payload = """{\"1\":{\"t\":\"36.6\"},\"2\":{\"t\":\"36.9\",\"time\":\"noon\"},\"3\":{\"t\":\"37.0\",\"time\":\"14:05\"}}"""
        val student = Gson().fromJson("""{"user_id":"s1","AttendanceRecord":{"id":"r1","temperature_payload":"$payload"}}""",
            StudentAttendance::class.java)

        val temperatures = StudentAttendanceDTO(student).temperatureRecordDTOs

        assertEquals(listOf("36.6", "36.9", "37.0"), temperatures.map { it.temperature })
        // 14:05 becomes "2:05 PM". A missing time and an unparsable one both give null, and all
        // three entries are still listed with their temperatures.
        assertEquals(listOf(null, null, "2:05 PM"), temperatures.map { it.time })
    }

    @Test
    fun attendanceOfTheDayComesWithThePendingCheckIns() {
        val repository = ClassroomAttendanceRepository(analytics, api, database, trueTime)
        repository.checkIn(CheckInOut("s1", "c1", LocalDateTime.now(), "", "36.8", "", true))

        // blockingFirst waits for the first emission of the day's attendance for c1, which has two
        // students.
        val attendance = repository.loadRemote("c1").blockingFirst()

        assertEquals(2, attendance.students.size)
        // The check-in stored before the load is still listed as pending for the classroom after
        // the remote load.
        assertEquals("s1", repository.loadPendingCheckIns("c1").blockingGet().single().studentId)
    }

    @Test
    fun signInStaysPendingUntilItsWorkIsDone() {
        val repository = SignInOutRepository(database)
        val signIn = SignInOut("org-1", "Vera Visitor", "S123", "9999", "v@example.com", "Meeting", "t1",
            System.currentTimeMillis(), retry = "0", signInWorkRequestId = "work-1")
        // The sign-in carries work id work-1, and it is pending from the moment it is stored.
        repository.signIn(signIn)
        assertEquals(listOf(signIn.id), repository.getAllPendingSignInOuts().blockingGet().map { it.id })

        // Deleting by the sign-in work id removes the row from the pending list.
        repository.deleteBySignInWorkerRequestId("work-1")
        assertTrue(repository.getAllPendingSignInOuts().blockingGet().isEmpty())
    }
}
