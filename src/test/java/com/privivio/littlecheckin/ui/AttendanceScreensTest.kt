/*
 * Drives the real activities under Robolectric against the local server: login, classrooms,
 * students, check-in with photo and temperature, attendance marks, search, face-recognition
 * picking and tick check-in. Helpers chain the screens. logIn types a code and taps login;
 * classrooms waits for the login to finish and opens the list; students taps a named classroom and
 * builds the screen it started. Results that come back asynchronously are awaited with waitFor,
 * which idles the main looper. Background uploads run only once runWork meets the constraints of
 * the work with a given tag, and the server then shows what arrived.
 */
package com.privivio.littlecheckin.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.tabs.TabLayout
import com.privivio.littlecheckin.App
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.ui.checkinout.CheckInOutActivity
import com.privivio.littlecheckin.ui.classrooms.ClassroomsActivity
import com.privivio.littlecheckin.ui.login.LoginActivity
import com.privivio.littlecheckin.ui.search.StudentSearchActivity
import com.privivio.littlecheckin.ui.students.StudentsActivity
import com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInActivity
import com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewActivity
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity
import com.privivio.stubs.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** Jobs 2 to 7 (shared/jobs.md) through the real activities against the local server. */
@RunWith(RobolectricTestRunner::class)
class AttendanceScreensTest {
    private val server = LocalServer.start(0).also { System.setProperty("littlecheckin.server", it.url()) }
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA) // as the user does when asked
        // The task executor is synchronous too, so WorkManager's own bookkeeping runs inline
        // instead of on a background pool.
        val config = Configuration.Builder().setWorkerFactory((context as App).workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, config)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("littlecheckin.server")
    }

    /** Runs the main looper until [done] holds: the app's Rx chains answer on io, then main. */
    private fun waitFor(done: () -> Boolean) {
        // Each wait is capped at 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // frames and delays run too
            // The real sleep gives the work on io threads time to move on between looper passes.
            Thread.sleep(20)
        }
        // A timeout fails here with "timed out" instead of at a later, less clear assertion.
        assertTrue("timed out", done())
    }

    /** The test WorkManager holds work with constraints until told they are met (the network is there). */
    private fun runWork(tag: String) {
        val work = WorkManager.getInstance(context)
        // Work is enqueued asynchronously after a click, so the helper first waits until work with
        // the tag exists. It then meets the constraints of every request with that tag.
        waitFor { work.getWorkInfosByTag(tag).get().isNotEmpty() }
        work.getWorkInfosByTag(tag).get().forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
    }

    private fun logIn(code: String): LoginActivity {
        // setup() takes the activity through create, start and resume, so its views are ready for
        // input.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.editTextSchoolCode).setText(code)
        login.findViewById<Button>(R.id.buttonLogin).performClick()
        return login
    }

    /**
     * Measures and lays out the list at 1080 by 4000 pixels so that its rows have view holders.
     * Without a layout, findViewHolderForAdapterPosition returns null and the !! fails.
     */
    private fun RecyclerView.row(position: Int) = also { measure(0, 0); layout(0, 0, 1080, 4000) }
        .findViewHolderForAdapterPosition(position)!!.itemView

    private fun classrooms(code: String, faceRecognition: Boolean = false): ClassroomsActivity {
        // A finishing login means the school is saved and the classrooms screen was started, as
        // the first test checks.
        logIn(code).also { waitFor { it.isFinishing } }
        // The extra is read by the classrooms screen; with true, picking a class asks for a result
        // instead of just opening it.
        val intent = Intent(context, ClassroomsActivity::class.java).putExtra("is_face_recognition", faceRecognition)
        val classrooms = Robolectric.buildActivity(ClassroomsActivity::class.java, intent).setup().get()
        waitFor { (classrooms.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) >= 2 } // staff and classes
        return classrooms
    }

    /** Logs in, then taps the classroom [name] in the classrooms list and opens the screen it starts. */
    private fun students(code: String, name: String): StudentsActivity {
        val classrooms = classrooms(code)
        val list = classrooms.findViewById<RecyclerView>(R.id.recyclerView)
        // Finds the first row whose classroom name matches and taps it. first throws if no row has
        // that name.
        list.row((0 until list.adapter!!.itemCount).first { list.row(it).findViewById<TextView>(R.id.textViewClassroomName).text == name }).performClick()
        // nextStartedActivity takes the intent off the queue, so a second call would not return it
        // again.
        val intent = shadowOf(classrooms).nextStartedActivity
        assertEquals(StudentsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(StudentsActivity::class.java, intent).setup().get()
    }

    @Test
    fun loginWithKnownCodeSavesTheSchoolAndOpensClassrooms() {
        val login = logIn("lll1")
        waitFor { login.isFinishing }
        assertEquals(ClassroomsActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        // Empty is the default when nothing is saved. The saved JSON carries the organization id
        // org-1.
        val saved = context.getSharedPreferences(AppSettingsData.SETTINGS_PREFERENCES, Context.MODE_PRIVATE).getString("user", "")!!
        assertTrue(saved, saved.contains("org-1"))
    }

    @Test
    fun loginWithBlankCodeShowsTheFieldError() {
        val login = logIn("   ")
        // idle runs what the click posted, so the field error is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(login.getString(R.string.school_code_required), login.findViewById<EditText>(R.id.editTextSchoolCode).error?.toString())
    }

    @Test
    fun pickingAClassroomListsItsStudents() {
        val students = students("lll1", "K1 Sunflower")
        // K1 Sunflower has two students on the local server.
        waitFor { students.studentsAdapter.itemCount == 2 }
        assertEquals(listOf("Ann Tan", "Ben Lee"), students.studentsAdapter.students.map { it.name })
    }

    /** The status icon that row [row] of the attendance tab shows. */
    private fun RecyclerView.status(row: Int) = shadowOf(row(row).findViewById<ImageView>(R.id.imageViewStatus).drawable).createdFromResId

    /** Posts a form to the local server, as another device of the school would. */
    private fun post(path: String, form: String) = (URL(server.url() + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write(form.toByteArray()) }
        assertEquals(200, responseCode)
    }

    @Test
    fun markingAStudentPresentReachesTheServerAndShows() {
        val students = students("lll1", "K1 Sunflower")
        waitFor { students.studentsAdapter.itemCount == 2 }
        // Tab 2 is the attendance tab, whose rows show the status icons.
        students.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        val list = students.findViewById<RecyclerView>(R.id.recyclerView)
        // Tapping the first student's status icon marks the student present, which queues the work
        // tagged AttendanceJob.
        list.row(0).findViewById<android.view.View>(R.id.imageViewStatus).performClick()
        runWork("AttendanceJob")
        waitFor { server.attendanceSaves().isNotEmpty() }
        val saved = server.attendanceSaves().toString()
        assertTrue(saved, saved.contains("s1") && saved.contains("present"))
        // once the job is done, the row shows the status the server now holds
        waitFor { list.status(0) == R.drawable.icn_star }
    }

    @Test
    fun theDaysAttendanceOnTheServerShowsOnTheStudentsScreen() {
        // another device checked Ann in at 8:05 and marked Ben absent today
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // Hour 8 and minute 5 are what the students screen later shows as "8:05 AM".
        post("/api/attendances/checkin_2_1", "user_id=s1&checkin_day=$today&checkin_hour=8&checkin_min=5")
        // The attendance payload is a JSON array, URL-encoded so that it survives as one form
        // field.
        post("/api/attendances/save_class_attendance_2_0",
            "class_id=c1&date=$today&payload=" + URLEncoder.encode("""[{"user_id":"s2","status":"absent"}]""", "UTF-8"))

        val students = students("lll1", "K1 Sunflower")
        val list = students.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { students.studentsAdapter.itemCount == 2 && list.row(0).findViewById<TextView>(R.id.textViewInTime).text == "8:05 AM" }
        students.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        // Ann, checked in, shows icn_star_shield; Ben, marked absent, shows icn_cross.
        assertEquals(listOf(R.drawable.icn_star_shield, R.drawable.icn_cross), listOf(list.status(0), list.status(1)))
        list.row(0).findViewById<android.view.View>(R.id.imageViewStatus).performClick()
        // Tapping a student who is already checked in opens a dialog titled with the
        // has_checked_in text for that name.
        assertEquals(students.getString(R.string.has_checked_in, "Ann Tan"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        students.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        // The setting goes into the shared preferences before the row is tapped, so the check-in
        // screen opened next reads it.
        AppSettingsData(context.getSharedPreferences(AppSettingsData.SETTINGS_PREFERENCES, Context.MODE_PRIVATE)).alternativeCamera = true
        list.row(0).performClick()
        val checkOut = Robolectric.buildActivity(CheckInOutActivity::class.java, shadowOf(students).nextStartedActivity).setup().get()
        // Because the student is already checked in, the screen offers check-out.
        waitFor { checkOut.findViewById<Button>(R.id.buttonCheckInOut).text == checkOut.getString(R.string.check_out) }
    }

    @Test
    fun checkingInWithPhotoAndTemperatureSendsBoth() {
        // cn01 asks for no health declaration, so the check-in goes straight out from this screen.
        val students = students("cn01", "Nursery Panda")
        waitFor { students.studentsAdapter.itemCount == 1 }
        students.findViewById<RecyclerView>(R.id.recyclerView).row(0).performClick()
        val intent = shadowOf(students).nextStartedActivity
        assertEquals(CheckInOutActivity::class.java.name, intent.component?.className)

        val checkIn = Robolectric.buildActivity(CheckInOutActivity::class.java, intent).setup().get()
        // The camera app writes its photo where the screen asked, then answers OK.
        val camera = shadowOf(checkIn).nextStartedActivityForResult
        // A 64 by 64 bitmap saved as JPEG at quality 90 goes to the path the screen chose, before
        // the screen is told the camera finished.
        java.io.File(checkIn.viewModel.photoFilePath!!).outputStream().use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(checkIn).receiveResult(camera.intent, Activity.RESULT_OK, null)
        checkIn.findViewById<android.view.View>(R.id.linearLayoutTemperature).performClick()
        val temperature = shadowOf(checkIn).nextStartedActivityForResult
        assertEquals(TemperatureActivity::class.java.name, temperature.intent.component?.className)
        // The temperature screen answers with "36.5" in the temperature extra.
        shadowOf(checkIn).receiveResult(temperature.intent, Activity.RESULT_OK, Intent().putExtra("temperature", "36.5"))

        val button = checkIn.findViewById<Button>(R.id.buttonCheckInOut)
        // The button is only clicked after it becomes enabled, once the screen has handled the
        // photo and the temperature.
        waitFor { button.isEnabled }
        button.performClick()
        runWork("CheckInOutWorker")
        waitFor { server.checkIns().isNotEmpty() }
        val sent = server.checkIns()[0]
        assertEquals(listOf("s10", "36.5"), listOf(sent["user_id"], sent["temperature"]))
        // The photo went to the object store under the name the check-in points at.
        val photo = sent["source"]!!.substringAfterLast('/')
        assertTrue(sent.toString(), photo.endsWith(".jpg") && server.objectKeys().any { it.endsWith("/$photo") })
    }

    @Test
    fun faceRecognitionPicksAStudentThroughClassroomsAndStudents() {
        // the face-recognition screen asks for a student: a classroom, then one of its students
        val classrooms = classrooms("lll1", faceRecognition = true)
        // Row 1 is the first class after the staff entry.
        classrooms.findViewById<RecyclerView>(R.id.recyclerView).row(1).performClick()
        val students = shadowOf(classrooms).nextStartedActivityForResult
        assertEquals(StudentsActivity::class.java.name, students.intent.component?.className)
        // backing out of the students picks no one: the classrooms stay open for another pick
        shadowOf(classrooms).receiveResult(students.intent, Activity.RESULT_CANCELED, null)
        assertFalse(classrooms.isFinishing)
        // A result carrying student_id finishes the classrooms screen and passes the id on
        // unchanged.
        shadowOf(classrooms).receiveResult(students.intent, Activity.RESULT_OK, Intent().putExtra("student_id", "s2"))
        assertTrue(classrooms.isFinishing)
        assertEquals("s2", shadowOf(classrooms).resultIntent.getStringExtra("student_id"))
    }

    @Test
    fun searchingByNameOpensTheStudent() {
        val classrooms = classrooms("lll1")
        classrooms.findViewById<android.view.View>(R.id.relativeLayoutSearch).performClick()
        val intent = shadowOf(classrooms).nextStartedActivity
        assertEquals(StudentSearchActivity::class.java.name, intent.component?.className)
        val search = Robolectric.buildActivity(StudentSearchActivity::class.java, intent).setup().get()
        // Every student is listed before the query; "ben" then narrows the list to one.
        waitFor { search.studentSearchAdapter.itemCount >= 3 }
        (shadowOf(search).optionsMenu.findItem(R.id.action_search).actionView as SearchView).setQuery("ben", false)
        waitFor { search.studentSearchAdapter.itemCount == 1 }
        search.findViewById<RecyclerView>(R.id.recyclerView).row(0).performClick()
        // The students screen opens at the student: straight on to the student's check-in.
        val students = Robolectric.buildActivity(StudentsActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        // The students screen opened from a search result starts the check-in for s2 at once.
        val opened = shadowOf(students).nextStartedActivity
        assertEquals(listOf(CheckInOutActivity::class.java.name, "s2"), listOf(opened.component?.className, opened.getStringExtra("student_id")))
    }

    /** Opens the tick check-in of class c1 on [page] (its tab) and returns that page's student list. */
    private fun tickCheckIn(page: Int): Pair<StudentsTickCheckInActivity, RecyclerView> {
        classrooms("lll1") // the classrooms are stored
        // The tick screen reads classroom_id and lists the students of c1.
        val intent = Intent(context, StudentsTickCheckInActivity::class.java).putExtra("classroom_id", "c1")
        val tick = Robolectric.buildActivity(StudentsTickCheckInActivity::class.java, intent).setup().get()
        tick.findViewById<TabLayout>(R.id.tabLayoutTickCheckIn).getTabAt(page)!!.select()
        val pager = tick.findViewById<ViewPager2>(R.id.viewPager2TickCheckIn)
        // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, which here
        // is the page index.
        fun list() = tick.supportFragmentManager.findFragmentByTag("f$page")?.view as RecyclerView?
        waitFor { pager.measure(0, 0); pager.layout(0, 0, 1080, 4000); (list()?.adapter?.itemCount ?: 0) == 2 }
        return tick to list()!!
    }

    @Test
    fun tickingTwoStudentsChecksThemInTogether() {
        val (tick, list) = tickCheckIn(0)
        list.row(0).performClick()
        list.row(1).performClick()
        // The menu action opens a confirm dialog; its button sends the check-ins for every ticked
        // row.
        shadowOf(tick).clickMenuItem(R.id.action_tick_check_in)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnBulkCheckInConfirm).performClick()
        waitFor { server.checkIns().size == 2 }
        // Both ticked students reach the server, one check-in each.
        assertEquals(setOf("s1", "s2"), server.checkIns().map { it["user_id"] }.toSet())
    }

    @Test
    fun previewAddsTemperatureAndRemarksForOneStudent() {
        val (tick, list) = tickCheckIn(1)
        // Tapping row 1 on page 1 opens the preview for s2.
        list.row(1).performClick()
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, shadowOf(tick).nextStartedActivity).setup().get()
        preview.findViewById<android.view.View>(R.id.linearLayoutTemperaturePreview).performClick()
        // Each click starts an activity for a result, and receiveResult answers the one just
        // started, first with the temperature and then with the remarks.
        shadowOf(preview).receiveResult(shadowOf(preview).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("temperature", "36.8"))
        preview.findViewById<android.view.View>(R.id.linearLayoutRemarksPreview).performClick()
        shadowOf(preview).receiveResult(shadowOf(preview).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("remarks", "Cough"))
        preview.findViewById<Button>(R.id.buttonAddDetailPreview).performClick()
        // The temperature and the attendance are queued as separate work with these tags; each
        // runWork waits until its work exists.
        runWork("TemperatureJob")
        runWork("AttendanceJob")
        waitFor { server.temperatures().isNotEmpty() && server.attendanceSaves().isNotEmpty() }
        assertEquals(listOf("s2", "36.8"), server.temperatures().single().let { listOf(it["user_id"], it["temperature"]) })
        // The remarks travel inside the attendance save, not with the temperature.
        assertTrue(server.attendanceSaves().single().toString(), server.attendanceSaves().single().toString().contains("Cough"))
    }
}
