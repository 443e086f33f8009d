/*
 * Runs the temperature, remarks and camera activities for student s1 in classroom c1, with a local
 * server and the school saved in preferences. WorkManager is replaced by its test version, which
 * uses the app's worker factory. Each test clicks through the screen and then either polls with
 * waitFor until the server has recorded an upload or reads the activity's result intent. waitFor
 * drives the main looper and also releases queued work, so uploads actually run.
 */
package com.privivio.littlecheckin.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.privivio.littlecheckin.App
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.ui.common.CameraActivity
import com.privivio.littlecheckin.ui.remarks.RemarksActivity
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity
import com.privivio.stubs.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date
import kotlin.concurrent.thread

/** Jobs 8, 9, 12: temperature (thermometer and typed), remarks, photo; school lll1 saved as after login. */
@RunWith(RobolectricTestRunner::class)
class TemperatureRemarksCameraTest {
    /**
     * A free port is chosen, and its URL goes into the littlecheckin.server property; tearDown
     * clears that property and stops the server.
     */
    private val server = LocalServer.start(0).also { System.setProperty("littlecheckin.server", it.url()) }
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Written with commit() before each test, so every activity starts with school lll1
        // already saved.
        context.getSharedPreferences(AppSettingsData.SETTINGS_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("user", """{"id":"org-1","code":"lll1","name":"Little Lotus"}""").commit()
        // Workers are built by the App's own factory. SynchronousExecutor runs each job on the
        // thread that schedules it, so uploads finish inside waitFor's loop.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
            .setWorkerFactory((context as App).workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() {
        // All three properties are cleared whether or not the test set them; clearing an unset
        // property does nothing.
        listOf("littlecheckin.server", "littlecheckin.thermometer", "littlecheckin.camera").forEach(System::clearProperty)
        server.stop()
    }

    /**
     * Every activity gets student s1, "Ann Tan" and classroom c1. Boolean extras stay booleans and
     * anything else becomes a string: for_activity_result stays true, while the temperature is
     * passed as "42.5".
     */
    private fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(context, cls).putExtra("student_id", "s1").putExtra("student_name", "Ann Tan")
            .putExtra("classroom_id", "c1")
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        // setup() carries the activity through create, start and resume, so its views can be found
        // and clicked at once.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Idles the main looper until [done] or about [seconds]; Rx delays and workers run on their own threads. */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        // Each round sleeps 50 ms, so 20 rounds make roughly a second; the default of 10 gives 200
        // rounds. On timeout it returns quietly and the assertion that follows fails.
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            // queued uploads wait for a network: the test's WorkManager is told it is there
            WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
                .forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun typedTemperatureReachesTheServer() {
        val activity = start(TemperatureActivity::class.java)
        // Picking degree 37 and decimal 5 is what makes the server receive "37.5".
        activity.findViewById<RadioGroup>(R.id.radioGroupDigit).check(R.id.radio_button_digit_37)
        activity.findViewById<RadioGroup>(R.id.radioGroupDecimal).check(R.id.radio_button_decimal_5)
        activity.findViewById<Button>(R.id.buttonSubmit).performClick()

        waitFor { server.temperatures().isNotEmpty() }
        // single() also fails if more than one temperature was uploaded.
        assertEquals("37.5", server.temperatures().single()["temperature"])
        assertEquals("s1", server.temperatures().single()["user_id"])
    }

    @Test
    fun thermometerReadingReachesTheServer() {
        System.setProperty("littlecheckin.thermometer", "36.96")
        // The permission is granted before the activity starts, so it is already held when the
        // switch is flipped.
        shadowOf(context as App).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = start(TemperatureActivity::class.java)
        // Flipping the switch starts the thermometer path that the comment below traces.
        activity.findViewById<CompoundButton>(R.id.switchAutoManual).performClick()

        // scan -> connect (1 s) -> indications on (2 s) -> reading; 36.96 rounds to 37.0 in the pickers
        waitFor { activity.findViewById<TextView>(R.id.textViewTemperatureAuto).text.toString() == "37.0°C" }
        activity.findViewById<Button>(R.id.buttonSubmit).performClick()

        waitFor { server.temperatures().isNotEmpty() }
        assertEquals("37.0", server.temperatures().single()["temperature"])
    }

    @Test
    fun temperatureOutsideTheScaleIsRefused() {
        // a row's 42.5 has no degree button: the degree stays at the default 36
        val activity = start(TemperatureActivity::class.java, "for_activity_result" to true, "temperature" to "42.5")
        activity.findViewById<Button>(R.id.buttonSubmit).performClick()

        // With for_activity_result the value comes back in the result intent. The decimal .5 of
        // 42.5 is kept but the degree stays 36, giving "36.5".
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("36.5", shadowOf(activity).resultIntent.getStringExtra("temperature"))
    }

    @Test
    fun chosenRemarksAreSent() {
        val activity = start(RemarksActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Without a measure and layout no view holders are bound, and
        // findViewHolderForAdapterPosition would return null. The 10000-pixel height lays out
        // enough rows to reach positions 1 and 3.
        list.measure(0, 0); list.layout(0, 0, 1080, 10000)
        // position 2 = "Illness" header, 3 = its first remark
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.editTextRemark).setText("sleepy")
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        activity.findViewById<Button>(R.id.buttonSubmit).performClick()

        waitFor { server.attendanceSaves().isNotEmpty() }
        // The whole recorded save is checked as text for the typed remark and the student id; the
        // payload doubles as the failure message.
        val payload = server.attendanceSaves().single().toString()
        assertTrue(payload, payload.contains("sleepy") && payload.contains("s1"))
    }

    @Test
    fun remarksStoredButNotYetSentShowOnTheRemarksScreen() {
        val component = (context as App).appComponent
        // The blocking loads run on their own thread and are joined, so all three steps are stored
        // before the activity starts. Classrooms come first, then today's attendance, then a local
        // row for s1 with remark "sleepy".
        thread {
            component.classroomRepository.get().loadRemote("org-1").blockingFirst()
            component.classroomAttendanceRepository.get().loadRemote("c1").blockingFirst() // today's attendance, stored
            component.classroomAttendanceRepository.get().insertAttendance(Attendance("c1", Date(), null, "s1", null, "sleepy"))
        }.join()

        val activity = start(RemarksActivity::class.java)
        // studentAttendance is filled in asynchronously, so the test polls for it instead of
        // reading it straight after start.
        waitFor { activity.studentAttendance != null }
        assertEquals("sleepy", activity.studentAttendance!!.remarks)
    }

    @Test
    fun photoIsTakenAndReturned() {
        System.setProperty("littlecheckin.camera", "on")
        val activity = start(CameraActivity::class.java)
        activity.findViewById<Button>(R.id.buttonCapture).performClick()
        // The photo path is set asynchronously after capture, so Accept is pressed only once it
        // exists.
        waitFor { activity.pendingPhotoPath != null }
        activity.findViewById<Button>(R.id.buttonAccept).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The returned path must point to a file that was actually written, that is, longer than
        // zero bytes.
        assertTrue(File(shadowOf(activity).resultIntent.getStringExtra("camera")!!).length() > 0)
    }
}
