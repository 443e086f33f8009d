/*
 * Shows that a check-in request waits while its network constraint is unmet, and is sent once the
 * test driver meets it. The test sets up the test WorkManager with the app's worker factory and a
 * synchronous executor, saves the organization for code lll1, and stores the pending row off the
 * main thread. It then enqueues the worker's request and confirms that nothing has reached the
 * server. Only after setAllConstraintsMet does it poll, for up to 20 seconds, for SUCCEEDED and
 * the posted user.
 */
package com.privivio.littlecheckin.data.checkinout

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.privivio.littlecheckin.App
import com.privivio.stubs.LocalServer
import java.io.File
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime

/** Job 21: a pending check-in waits for the network (WorkManager's constraint) and is sent when it returns. */
@RunWith(RobolectricTestRunner::class)
class CheckInOutWorkerRetryTest {
    private val server = LocalServer.start(0).also { System.setProperty("littlecheckin.server", it.url()) }
    private val app: App = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("littlecheckin.server")
    }

    @Test
    fun pendingCheckInIsSentWhenTheNetworkReturns() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build())
        // Logged in to school lll1: its upload settings name the bucket.
        app.appComponent.organizationData.get().save(app.appComponent.api.get().authenticateSchool("lll1").blockingFirst().body()!!)
        // A small fixed payload in filesDir is enough for the worker to upload; its path goes into
        // the check-in.
        val photo = File(app.filesDir, "p1.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        val checkInOut = CheckInOut("s1", "c1", LocalDateTime.now(), photo.path, null, null, true)
        // The row is stored on a separate thread because Room refuses the main thread, and join
        // makes it present before the request is enqueued.
        thread { app.appComponent.classroomAttendanceRepository.get().insertCheckIn(checkInOut) }.join()
        val request = CheckInOutWorker.getOneTimeWorkRequest(checkInOut)
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get()
        // The request is stored but held, because the test driver has not yet met its network
        // constraint, so the server has nothing.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfoById(request.id).get().state)
        assertTrue(server.checkIns().isEmpty())

        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id)

        val until = System.currentTimeMillis() + 20_000
        // The loop ends on a finished state or at the deadline. The assertions that follow decide
        // which of the two happened.
        while (!workManager.getWorkInfoById(request.id).get().state.isFinished && System.currentTimeMillis() < until) Thread.sleep(50)
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get().state)
        assertEquals("s1", server.checkIns().single()["user_id"])
    }
}
