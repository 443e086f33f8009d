/*
 * Drives each background upload worker end to end, as WorkManager runs it with the app's own
 * worker factory. A test stores a pending row off the main thread through a repository, then
 * builds that worker's one-time request and hands it to run. run enqueues the request, meets its
 * network constraint and polls until the work ends or is rescheduled. Each test then checks what
 * the local server received, which object keys it holds, and how many rows are left in the pending
 * tables. setUp must save the organization for code lll1 and set up the test WorkManager before
 * any worker runs.
 */
package com.privivio.littlecheckin.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.privivio.littlecheckin.App
import com.privivio.littlecheckin.data.aliyun.AliyunConstants
import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.attendance.AttendanceWorker
import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.checkinout.CheckInOutWorker
import com.privivio.littlecheckin.data.network.APICountry
import com.privivio.littlecheckin.data.signin.SignInWorker
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.data.signout.SignOutWorker
import com.privivio.littlecheckin.data.temperature.Temperature
import com.privivio.littlecheckin.data.temperature.TemperatureWorker
import com.privivio.stubs.LocalServer
import java.io.File
import java.util.Date
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime
import unnamed.AppComponentImpl

/**
 * Each worker as WorkManager runs it with App's worker factory (the graph's HiltWorkerFactory),
 * against the local server: what arrives there, and what is left of the pending rows.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundSyncTest {
    /**
     * Port 0 lets the server pick a free port. Field initializers run before setUp, so the URL is
     * already in the system property when setUp first asks the graph for anything. tearDown clears
     * the property again.
     */
    private val server = LocalServer.start(0).also { System.setProperty("littlecheckin.server", it.url()) }
    private val app = ApplicationProvider.getApplicationContext<App>()
    private lateinit var component: AppComponentImpl
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        component = app.appComponent
        // Logged in to school lll1, as LoginActivity leaves it.
        val organization = component.api.get().authenticateSchool("lll1").blockingFirst().body()!!
        component.organizationData.get().save(organization)

        // Taking the worker factory from the app's configuration gives workers the same
        // dependencies as in the running app. SynchronousExecutor runs them without a separate
        // thread pool.
        val configuration = Configuration.Builder()
            .setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor())
            .build()
        // This must come before getInstance, so that the instance returned below is the test one
        // that the test driver controls.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, configuration)
        workManager = WorkManager.getInstance(app)
    }

    @After
    fun tearDown() {
        // The database opened by the graph is closed before the server stops, and the property is
        // cleared last, so no later test picks up this server's URL.
        component.appDatabase.get().close()
        server.stop()
        System.clearProperty("littlecheckin.server")
    }

    /**
     * Enqueues, lets the network constraint be met, and waits until the run has ended. The
     * SynchronousExecutor runs a Worker on the thread that meets the constraint: off the main
     * thread, as WorkManager's own executor runs it (Room refuses the main thread).
     */
    private fun run(request: OneTimeWorkRequest): WorkInfo {
        // result.get() blocks until the request is stored, so the test driver can find it by its
        // id on the next line.
        workManager.enqueue(request).result.get()
        // join waits for the constraint call to return, and with the SynchronousExecutor that
        // includes the worker's run.
        thread { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id) }.join()
        // The wait is capped at 20 seconds, checking the work's state every 50 ms.
        val until = System.currentTimeMillis() + 20_000
        while (true) {
            val info = workManager.getWorkInfoById(request.id).get()
            // A finished state ends the wait. So does ENQUEUED with runAttemptCount above zero:
            // that is a worker that asked for a retry and was put back in the queue, which the
            // refusal and network-error tests expect.
            if (info.state.isFinished || (info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0)) return info
            // On timeout, check throws IllegalStateException naming the state the work was stuck
            // in.
            check(System.currentTimeMillis() < until) { "work still ${info.state}" }
            Thread.sleep(50)
        }
    }

    /** Room refuses the main thread: the rows are stored off it, as the screens store them on Rx's io scheduler. */
    private fun store(block: () -> Unit) = thread { block() }.join()

    /**
     * Counts the rows through the open helper of the same database the workers wrote to, without
     * going through a DAO. The table name is spliced into the query, so only fixed names from this
     * class are passed.
     */
    private fun rows(table: String): Int =
        component.appDatabase.get().openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table")
            .use { it.moveToFirst(); it.getInt(0) }

    /**
     * Writes a small fixed payload to a new file in filesDir and returns its absolute path.
     * nanoTime in the name keeps two calls in one test, for example the check-in and the visitor,
     * from sharing a file.
     */
    private fun photo(): String = File(app.filesDir, "photo-${System.nanoTime()}.jpg")
        .apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16, 74, 70, 73, 70)) }.absolutePath

    @Test
    fun checkInWithItsPhotoReachesTheServer() {
        val checkInOut = CheckInOut("s1", "c1", LocalDateTime.now(), photo(), "36.5", null, true)
        // The row must exist before the worker runs, because the final check expects the worker to
        // have removed it.
        store { component.classroomAttendanceRepository.get().insertCheckIn(checkInOut) }

        val info = run(CheckInOutWorker.getOneTimeWorkRequest(checkInOut))

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // single() fails if the server received no check-in or more than one.
        val sent = server.checkIns().single()
        assertEquals("s1", sent["user_id"])
        // The photo is stored under the check-in's key in the bucket the lll1 organization names,
        // and the posted source ends with that same bucket/key path.
        assertTrue(server.objectKeys().contains("littlecheckin.production/${checkInOut.key}"))
        assertTrue(sent["source"]!!.endsWith("/littlecheckin.production/${checkInOut.key}"))
        // Once the worker succeeds, the pending row is gone and the local photo file has been
        // deleted.
        assertEquals(0, rows("check_ins"))
        assertTrue(!File(checkInOut.photoFilePath).exists())
    }

    @Test
    fun chinaCheckInPhotoGoesToOssAfterATokenRefresh() {
        // The stored STS keys are placeholders the object store refuses (403): the worker fetches
        // get_aliyun_token and uploads again.
        component.appSettingsData.get().apiCountry = APICountry.CHINA
        val checkInOut = CheckInOut("s1", "c1", LocalDateTime.now(), photo(), null, null, true)
        store { component.classroomAttendanceRepository.get().insertCheckIn(checkInOut) }

        val info = run(CheckInOutWorker.getOneTimeWorkRequest(checkInOut))

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // The object lands in the lci-cn-prod bucket, and the source the server got is exactly
        // what AliyunConstants.sourceUrl derives from the key.
        assertTrue(server.objectKeys().contains("lci-cn-prod/${checkInOut.key}"))
        assertEquals(AliyunConstants.sourceUrl(checkInOut.key), server.checkIns().single()["source"])
        assertEquals(0, rows("check_ins"))
    }

    @Test
    fun attendanceReachesTheServer() {
        val attendance = Attendance("c1", Date(), null, "s2", "absent", null)
        store { component.classroomAttendanceRepository.get().insertAttendance(attendance) }

        val info = run(AttendanceWorker.getOneTimeWorkRequest(attendance))

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // The attendance save arrives once, with the classroom id as class_id.
        assertEquals("c1", server.attendanceSaves().single()["class_id"])
        assertEquals(0, rows("attendances"))
    }

    @Test
    fun temperatureReachesTheServer() {
        val temperature = Temperature("s3", "org-1", Date(), "36.8")
        store { component.classroomAttendanceRepository.get().insertTemperature(temperature) }

        val info = run(TemperatureWorker.getOneTimeWorkRequest(temperature))

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // The temperature value reaches the server unchanged as a string.
        assertEquals("36.8", server.temperatures().single()["temperature"])
        assertEquals(0, rows("temperatures"))
    }

    @Test
    fun refusedRecordsStayPendingAndAreRetried() {
        // The server takes no record for user nobody. Each worker asks for a retry after its first
        // attempt, so run returns at ENQUEUED with one attempt, the rows stay, and the server
        // lists nothing.
        val checkInOut = CheckInOut("nobody", "c1", LocalDateTime.now(), photo(), null, null, true)
        val temperature = Temperature("nobody", "org-1", Date(), "36.8")
        store {
            component.classroomAttendanceRepository.get().insertCheckIn(checkInOut)
            component.classroomAttendanceRepository.get().insertTemperature(temperature)
        }

        // The requests run one after the other, each to its first retry, before the row counts are
        // checked.
        for (request in listOf(CheckInOutWorker.getOneTimeWorkRequest(checkInOut), TemperatureWorker.getOneTimeWorkRequest(temperature))) {
            val info = run(request)
            assertEquals(WorkInfo.State.ENQUEUED, info.state)
            assertEquals(1, info.runAttemptCount)
        }
        assertEquals(1, rows("check_ins"))
        assertEquals(1, rows("temperatures"))
        assertTrue(server.checkIns().isEmpty() && server.temperatures().isEmpty())
    }

    @Test
    fun networkErrorsLeaveTheRecordsPendingForARetry() {
        val checkInOut = CheckInOut("s1", "c1", LocalDateTime.now(), photo(), null, null, true)
        val attendance = Attendance("c1", Date(), null, "s2", "absent", null)
        val temperature = Temperature("s3", "org-1", Date(), "36.8")
        // One visitor row feeds both the sign-in and the sign-out request below.
        val visitor = visitor()
        store {
            component.classroomAttendanceRepository.get().insertCheckIn(checkInOut)
            component.classroomAttendanceRepository.get().insertAttendance(attendance)
            component.classroomAttendanceRepository.get().insertTemperature(temperature)
            component.signInOutRepository().insert(visitor)
        }
        server.stop() // connections are refused, as with no network

        for (request in listOf(CheckInOutWorker.getOneTimeWorkRequest(checkInOut), AttendanceWorker.getOneTimeWorkRequest(attendance),
                TemperatureWorker.getOneTimeWorkRequest(temperature), SignInWorker.getOneTimeWorkRequest(visitor),
                SignOutWorker.getOneTimeWorkRequest(visitor))) {
            // The worker class name is the assertion message, so a failure names the worker that
            // did not wait for a retry.
            assertEquals(request.workSpec.workerClassName, WorkInfo.State.ENQUEUED, run(request).state)
        }
        // map(::rows) counts each pending table in order. Every table still holds its one row
        // because no upload got through.
        assertEquals(listOf(1, 1, 1, 1), listOf("check_ins", "attendances", "temperatures", "signinouts").map(::rows))
    }

    /**
     * Each call makes a new visitor with the current time as checkinAt, a fresh photo file and
     * retry "0".
     */
    private fun visitor() = SignInOut(organisationId = "org-1", name = "Vera Visitor", nric = "S1234567A",
        contactNumber = "91234567", email = "vera@example.com", visitPurpose = "Meeting",
        visitingUserId = "s1", checkinAt = System.currentTimeMillis(), imageFilePath = photo(), retry = "0")

    @Test
    fun visitorSignsInAndOut() {
        val visitor = visitor()
        val signIn = SignInWorker.getOneTimeWorkRequest(visitor)
        // The request's id is saved on the row before it is stored. RepositoriesTest shows the
        // repository deleting a row by this id, which is how the row count drops to 0 after
        // sign-in.
        visitor.signInWorkRequestId = signIn.id.toString()
        store { component.signInOutRepository().insert(visitor) }

        assertEquals(WorkInfo.State.SUCCEEDED, run(signIn).state)
        assertEquals("Vera Visitor", server.signIns().single()["name"])
        // The sign-in photo is stored under a key prefix that holds the visitor's id.
        assertTrue(server.objectKeys().any { it.startsWith("littlecheckin.production/visitor/signin/${visitor.id}/") })
        assertEquals(0, rows("signinouts"))

        // The same row is reused for sign-out: checkoutAt and the sign-out request id are set, and
        // it is stored again, so it is pending once more until the sign-out worker removes it.
        visitor.checkoutAt = System.currentTimeMillis()
        val signOut = SignOutWorker.getOneTimeWorkRequest(visitor)
        visitor.signOutWorkRequestId = signOut.id.toString()
        store { component.signInOutRepository().insert(visitor) }

        assertEquals(WorkInfo.State.SUCCEEDED, run(signOut).state)
        assertEquals("Vera Visitor", server.signOuts().single()["name"])
        assertEquals(0, rows("signinouts"))
    }
}
