/*
 * Robolectric tests drive the health declaration screen and the face recognition screen against a
 * local stub server, with WorkManager in test mode so that queued uploads wait until a test
 * releases them. Before any activity is built, setUp stores a logged-in school as JSON under
 * "user" in the settings preferences. The declaration tests answer through the RecyclerView rows
 * and submit, then check the activity's view model and what the server received. The face tests
 * feed camera and temperature results through Robolectric's shadow activity results and follow the
 * picture either to a check-in at the server or through a recreated screen.
 */
package com.privivio.littlecheckin.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.github.angads25.toggle.widget.LabeledSwitch
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.Gson
import com.privivio.littlecheckin.App
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionActivity
import com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationActivity
import com.privivio.stubs.LocalServer
import id.zelory.compressor.Compressor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime
import unnamed.CapturedImage
import unnamed.CheckinStudent
import unnamed.ClassroomEntity
import unnamed.PhotoSaver
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** Jobs 10 and 11: health declaration of a check-in, check-in by face; school lll1 saved as after login. */
@RunWith(RobolectricTestRunner::class)
class HealthDeclarationFaceRecognitionTest {
    /**
     * Runs at construction, on port 0 (any free port). JUnit builds a new instance for each test
     * method, so each test gets its own server. The system property points the app at that URL
     * before any activity or repository is created, and tearDown stops the server and clears the
     * property.
     */
    private val server = LocalServer.start(0).also { System.setProperty("littlecheckin.server", it.url()) }
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This is the preferences file that AppSettingsData is built on, so settings written here are
     * the ones the screens read.
     */
    private val settings = context.getSharedPreferences(AppSettingsData.SETTINGS_PREFERENCES, Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // commit() writes synchronously, so the stored user exists before any activity reads it.
        // The JSON turns on health_declaration and enable_face_checkin and points upload_params at
        // the stub server's bucket path.
        settings.edit().putString("user", """{"id":"org-1","code":"lll1","name":"Little Lotus","health_declaration":"1",
            "enable_face_checkin":true,"upload_params":{"baseUrl":"${server.url()}/littlecheckin.production",
            "bucket":"littlecheckin.production","region":"ap-southeast-1","serviceName":"s3"}}""").commit()
        // The app's own worker factory creates the workers with their dependencies.
        // SynchronousExecutor runs work on the calling thread once its constraints are met, and
        // that happens only when runQueuedWork tells the test driver they are.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
            .setWorkerFactory((context as App).workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() {
        // The server stops first and the property is cleared after, so the next test instance
        // starts from no property.
        server.stop()
        System.clearProperty("littlecheckin.server")
    }

    /**
     * Works only after the list has been measured and laid out with that position in view; the !!
     * fails the test if no holder is bound there.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    /** The health declaration of Ann's check-in in class c1. */
    private fun declaration(): HealthDeclarationActivity {
        // Copying the photo into cacheDir, overwriting any earlier copy, gives the check-in a real
        // file path on each run.
        val photo = File(context.cacheDir, "checkin.jpg").also { File("stubs/server/photos/ann.jpg").copyTo(it, true) }
        val checkIn = CheckInOut("s1", "c1", LocalDateTime.now(), photo.absolutePath, null, null, true)
        // The check-in reaches the screen as Gson JSON in the check_in_out extra, which is the
        // form the screen reads back.
        val intent = Intent(context, HealthDeclarationActivity::class.java).putExtra("check_in_out", Gson().toJson(checkIn))
        // setup() takes the activity through create, start and resume, and makes it visible,
        // before returning it.
        return Robolectric.buildActivity(HealthDeclarationActivity::class.java, intent).setup().get()
    }

    @Test
    fun answeredHealthDeclarationReturnsToTheCheckInAndIsSent() {
        val activity = declaration()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewHealthDeclaration)
        // measure(0, 0) uses unspecified specs. A 10000 px layout binds every row from the header
        // to the footer, so row() finds each position.
        list.measure(0, 0); list.layout(0, 0, 1080, 10000)
        // row 0 header, rows 1-8 the questions, the footer last
        list.row(1).findViewById<LabeledSwitch>(R.id.labeledSwitch).toggle()      // fever: yes
        list.row(7).findViewById<LabeledSwitch>(R.id.labeledSwitch).toggle()      // unwell: yes
        list.row(7).findViewById<EditText>(R.id.editTextReason).setText("headache")
        // The footer is always the last adapter item, at itemCount - 1 (9 with a header and eight
        // questions).
        list.row(list.adapter!!.itemCount - 1).findViewById<Button>(R.id.buttonSubmit).performClick()

        // Submitting finishes the activity asynchronously; waitFor idles the main looper until it
        // does.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        with(activity.viewModel.checkInOut) {
            // The two toggled questions read 1, the untouched cough reads 0, and
            // sendHealthDeclaration is 1 once the answers are submitted.
            assertEquals(listOf(1, 0, 1, 1), listOf(fever, cough, unwell, sendHealthDeclaration))
            assertEquals("headache", unwellReason)
        }
        // the device is online: the queued check-in goes out with its answers
        runQueuedWork(context)
        // The check-in reaches the server only after runQueuedWork has met the work's constraints;
        // until then server.checkIns() is empty.
        waitFor { server.checkIns().isNotEmpty() }
        val sent = server.checkIns().single()
        // The server keeps form fields as strings, so the answers come back as "1" rather than as
        // numbers.
        assertEquals(listOf("s1", "1", "1", "1", "headache"),
            listOf(sent["user_id"], sent["send_health_declaration"], sent["fever"], sent["unwell"], sent["unwell_reason"]))
    }

    @Test
    fun reasonTypedStaysWithItsQuestionWhenTheListScrolls() {
        val activity = declaration()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewHealthDeclaration)
        fun layout(height: Int) = list.run {
            // EXACTLY specs fix the height, so only the rows that fit are bound. At 200 px few
            // holders exist, and scrolling recycles them for other positions.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, height)
        }
        layout(10000)
        list.row(7).findViewById<LabeledSwitch>(R.id.labeledSwitch).toggle()      // unwell: yes
        list.row(7).findViewById<EditText>(R.id.editTextReason).setText("headache")
        // a short screen: scrolled down and back up, the rows' views are bound again for other questions
        layout(200)
        // Forty steps of 50 px scroll 2000 px down and then back up. Laying out after each step
        // makes the list recycle and rebind views as it goes.
        repeat(40) { list.scrollBy(0, 50); layout(200) }
        repeat(40) { list.scrollBy(0, -50); layout(200) }
        // Row 7 is brought back into view so row() finds its holder. The text must then come from
        // the kept answer, since the view bound there may last have shown another question.
        list.scrollToPosition(7); layout(200)
        assertEquals("headache", list.row(7).findViewById<EditText>(R.id.editTextReason).text.toString())
        // The tall layout again binds the footer at itemCount - 1, so the submit click can reach
        // it.
        layout(10000)
        list.row(list.adapter!!.itemCount - 1).findViewById<Button>(R.id.buttonSubmit).performClick()
        waitFor { activity.isFinishing }
        // The reason that survived scrolling must also reach the view model, not just the
        // EditText.
        assertEquals("headache", activity.viewModel.checkInOut.unwellReason)
    }

    @Test
    fun matchingFacePhotoEndsInBulkCheckIn() {
        // the school's classes loaded once, as the classrooms screen does
        (context as App).appComponent.classroomRepository.get().loadRemote("org-1").subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingSubscribe()
        // Ann is in both classes
        thread { (context as App).appComponent.appDatabase.get().studentEntityDao().insert(listOf(CheckinStudent("s1", "Ann Tan", null,
            listOf(ClassroomEntity("c1", "K1 Sunflower", null), ClassroomEntity("c2", "K2 Rainbow", null))))) }.join()
        // The face service matches by bytes: Ann's stored photo is the picture as the screen compresses it.
        val photo = File(context.cacheDir, "ann.jpg").also { File("stubs/server/photos/ann.jpg").copyTo(it, true) }
        // The file is written as expected.jpg, and its bytes are stored on the stub server by the
        // PUT below so that the photo held for the student equals what the screen sends.
        val compressed = Compressor(context).setQuality(85).setMaxWidth(2000).setMaxHeight(2000)
            .compressToFile(photo, "expected.jpg").readBytes()
        (URL("${server.url()}/littlecheckin.production/photos/ann.jpg").openConnection() as HttpURLConnection).run {
            // Setting doOutput allows a request body; reading responseCode sends the request and
            // waits for its status.
            requestMethod = "PUT"; doOutput = true
            outputStream.use { it.write(compressed) }
            // A 200 response confirms the stored photo before the screen starts.
            assertEquals(200, responseCode)
        }

        // Each AppSettingsData wraps the same preferences, so both settings are written to the
        // file the screen reads.
        AppSettingsData(settings).alternativeCamera = true
        AppSettingsData(settings).shouldPhotoBeSaveToGallery = true
        // the gallery folder already holds an earlier picture of that name
        val earlier = File(PhotoSaver.appPictureDir, "ann.jpg").apply { writeBytes(File("stubs/server/photos/ben.jpg").readBytes()) }.readBytes()
        // Permissions are granted before the activity is built, because the camera is started
        // during setup and read as the next started activity right after.
        shadowOf(context as App).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(FaceRecognitionActivity::class.java).setup().get()
        // the in-app camera (code 9) returns the picture
        val camera = shadowOf(activity).nextStartedActivityForResult
        // receiveResult answers the started camera intent, with the picture's path under the
        // "camera" extra.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("camera", photo.absolutePath))
        // the photo kept in the gallery replaces the earlier picture
        val kept = File(PhotoSaver.appPictureDir, "ann.jpg").readBytes()
        // The kept file must be non-empty, and its first min(size) bytes must differ from the
        // earlier picture. For example, with 30,000 kept bytes and 20,000 earlier ones, the first
        // 20,000 are compared.
        assertTrue(kept.isNotEmpty() && !kept.copyOf(minOf(kept.size, earlier.size)).contentEquals(earlier))

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter's data mixes item types, so the wait is for a CheckinStudent, which appears
        // once the face is matched.
        waitFor { activity.adapter.data.any { it is CheckinStudent } }
        // The list is laid out again once data has arrived, so the student's row is bound.
        list.measure(0, 0); list.layout(0, 0, 1080, 10000)
        // her class picked is K2 Rainbow; the temperature taken then binds her row again
        val ann = activity.adapter.data.indexOfFirst { it is CheckinStudent }
        // Child 1 is the second class radio button, which gives organisation_id "c2" in the
        // assertion at the end.
        list.row(ann).findViewById<RadioGroup>(R.id.radioGroupClass).getChildAt(1).performClick()
        list.row(ann).findViewById<Button>(R.id.buttonTemp).performClick()
        // The temperature result carries the student id so the screen can tell whose row it
        // belongs to.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("temperature", "36.6").putExtra("student_id", "s1"))
        // Laid out again because the temperature rebinds the row.
        list.measure(0, 0); list.layout(0, 0, 1080, 10000)
        val button = activity.findViewById<Button>(R.id.buttonCheckInOut)
        // Asserting here makes a disabled button fail at once rather than after the wait for the
        // server.
        assertTrue(button.isEnabled)
        button.performClick()

        // Unlike the declaration test, no runQueuedWork call is made here; the test only polls the
        // server for the check-in.
        waitFor { server.checkIns().isNotEmpty() }
        val checkIn = server.checkIns().single()
        // organisation_id carries the class picked in the row, not the school's id.
        assertEquals(listOf("s1", "c2", "36.6"), listOf(checkIn["user_id"], checkIn["organisation_id"], checkIn["temperature"]))
    }

    @Test
    fun systemCameraPhotoOutlivesTheScreenBeingRecreated() {
        shadowOf(context as App).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The ActivityController is kept rather than just the activity, so the same screen can be
        // recreated below.
        val screen = Robolectric.buildActivity(FaceRecognitionActivity::class.java).setup()
        val camera = shadowOf(screen.get()).nextStartedActivityForResult
        // the camera app writes the photo where the screen asked; meanwhile the screen is recreated (a rotation)
        File("stubs/server/photos/ann.jpg").copyTo(File(screen.get().photoPath!!), true)
        // recreate() destroys the activity and builds a new one from its saved state, so the new
        // instance must still know the photo path.
        val activity = screen.recreate().get()
        // The data is null, as a system camera that wrote to the requested output returns; the
        // picture can only come from the file.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        waitFor { activity.adapter.data.firstOrNull() is CapturedImage }
        // waitFor does not fail on timeout, so the condition is asserted again.
        assertTrue(activity.adapter.data.firstOrNull() is CapturedImage)
    }
}
