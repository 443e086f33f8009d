/*
 * Robolectric tests cover the settings, visitor home, new-visitor, sign-in/out, visitor details,
 * privacy policy and full-screen media screens against a local stub server started for each test.
 * setUp puts WorkManager in test mode and saves the organization the server returns for the school
 * code, as a login does, so every screen starts logged in. The helpers must run in order:
 * newVisitorForm opens the visitor home first so the school's questions are stored, fillNewVisitor
 * fills the form, and signInNewVisitor carries the visitor through the photo and the health
 * declaration until the sign-in is queued. Tests then release queued work with runQueuedWork and
 * read what the server received.
 */
package com.privivio.littlecheckin.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.privivio.common.download.DownloadViewModel
import com.privivio.common.ui.MediaFullscreenActivity
import com.privivio.littlecheckin.App
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.ui.classrooms.ClassroomsActivity
import com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationActivity
import com.privivio.littlecheckin.ui.settings.SettingsActivity
import com.privivio.littlecheckin.ui.visitor.VisitorActivity
import com.privivio.littlecheckin.ui.visitor.details.VisitorDetailsActivity
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import com.privivio.littlecheckin.ui.visitor.privacypolicy.PrivacyPolicyActivity
import com.privivio.littlecheckin.ui.visitor.signinout.SignInOutActivity
import com.privivio.littlecheckin.ui.visitor.visitorlist.VisitorListAdapter
import com.privivio.stubs.LocalServer
import com.skydoves.powerspinner.PowerSpinnerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.DownloadStatus
import unnamed.PhotoSaver
import unnamed.VisitorPagerAdapter
import unnamed.LocaleManager
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class SettingsVisitorScreensTest {
    /**
     * Started at construction, on any free port, for each test instance. The property points the
     * app at it before setUp logs in, and tearDown stops it and clears the property.
     */
    private val server = LocalServer.start(0).also { System.setProperty("littlecheckin.server", it.url()) }
    /**
     * Getters fetch again on each use. The context is typed as App so that organizationData,
     * appComponent and workerFactory are reachable.
     */
    private val context get() = ApplicationProvider.getApplicationContext<App>()
    private val preferences get() = context.getSharedPreferences(AppSettingsData.SETTINGS_PREFERENCES, Context.MODE_PRIVATE)
    private val gson = Gson()

    @Before
    fun setUp() {
        // The app's worker factory and a SynchronousExecutor are used, so queued work runs on the
        // calling thread only once runQueuedWork meets its constraints.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setWorkerFactory(context.workerFactory).setExecutor(SynchronousExecutor()).build())
        // school "lll1" logged in as the app keeps it: the server's organization saved
        context.organizationData.save(context.appComponent.api.get().authenticateSchool("lll1").blockingFirst().body()!!)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("littlecheckin.server")
    }

    /**
     * Opens the visitor home at [page] and waits until its list shows [name]; opens it once more if not (its
     * stored list and the server's race at start, and the later one is shown).
     */
    private fun visitorHomeLists(name: String, page: Int = 0): Boolean = (1..2).any {
        // Each attempt builds a new visitor home. any() stops at the first attempt whose list
        // shows the name, so at most two homes are built.
        val home = Robolectric.buildActivity(VisitorActivity::class.java).setup().get()
        // The page is chosen before waiting, so the pager creates that page's fragment.
        val pager = home.findViewById<ViewPager>(R.id.viewPager).apply { currentItem = page }
        // The lambda reads the list again on each call, because the fragment's view stays null
        // until it is created.
        val list = { (pager.adapter as VisitorPagerAdapter).getItem(page).view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // as? turns an adapter of another type into false rather than a cast failure.
        val shown = { list()?.isShown == true && (list()?.adapter as? VisitorListAdapter)?.data?.any { it.name == name } == true }
        waitFor(done = shown)
        // waitFor reports nothing on timeout, so the condition is checked once more and that
        // result is returned.
        shown()
    }

    private fun jpeg(): File = File(context.cacheDir, "visitor.jpg").apply {
        // Writes a 40x40 bitmap as a JPEG at quality 90 to cacheDir/visitor.jpg, overwriting the
        // file on each call; use closes the stream.
        FileOutputStream(this).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The new-visitor form, opened after the app started in visitor mode (its home fetches the school's questions). */
    private fun newVisitorForm(): NewVisitorActivity {
        // This home is set up and then left; it is needed only for fetching the questions.
        Robolectric.buildActivity(VisitorActivity::class.java).setup()
        // Stored questions must exist before the form is built, so the form can lay them out.
        waitFor { context.organizationData.loadQuestions() != null }
        return Robolectric.buildActivity(NewVisitorActivity::class.java).setup().get()
    }

    private fun fillNewVisitor(activity: NewVisitorActivity, answerRequired: Boolean) {
        activity.findViewById<TextInputEditText>(R.id.materialEditTextName).setText("Jamie Ong")
        activity.findViewById<TextInputEditText>(R.id.materialEditTextNRIC).setText("S1234567A")
        activity.findViewById<TextInputEditText>(R.id.materialEditTextContact).setText("91234567")
        // The email is left empty, and the sign-in tests still expect the form to move on.
        activity.findViewById<TextInputEditText>(R.id.materialEditTextEmail).setText("")
        activity.findViewById<CheckBox>(R.id.checkboxPrivacyPolicy).isChecked = true
        // With answerRequired false no choice is checked, which leaves required question 1
        // unanswered for the refusal test.
        if (answerRequired) {
            // the RadioGroups of question 1 (BOOLEAN) and question 3 (SINGLE_OPTION): the second choice of each
            val questions = activity.findViewById<LinearLayout>(R.id.linearLayout)
            (0 until questions.childCount).map { questions.getChildAt(it) }.filterIsInstance<RadioGroup>().forEach { it.check(it.getChildAt(1).id) }
        }
    }

    /** Signs the visitor in as the app joins it: form -> SignInOutActivity (photo) -> health declaration -> queued. */
    private fun signInNewVisitor(): NewVisitorActivity {
        val newVisitor = newVisitorForm()
        fillNewVisitor(newVisitor, answerRequired = true)
        // Moving on from the form starts its next screen for a result, which may happen after this
        // click returns; hence the wait below.
        newVisitor.findViewById<Button>(R.id.buttonNext).performClick()
        var signInIntent: Intent? = null
        // peek does not consume the started intent, so it can be read inside the wait and then
        // checked.
        waitFor { shadowOf(newVisitor).peekNextStartedActivityForResult()?.also { signInIntent = it.intent } != null }
        assertEquals(SignInOutActivity::class.java.name, signInIntent!!.component!!.className)
        // The intent is consumed here so the next peek on this activity sees only later starts.
        shadowOf(newVisitor).nextStartedActivityForResult

        // The alternative camera is set before the sign-in screen is built, and its camera result
        // then carries a file path under "camera".
        AppSettingsData(preferences).alternativeCamera = true
        val signIn = Robolectric.buildActivity(SignInOutActivity::class.java, signInIntent).setup().get()
        val camera = shadowOf(signIn).nextStartedActivityForResult
        // The camera started during setup is answered with a freshly written JPEG.
        shadowOf(signIn).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("camera", jpeg().absolutePath))
        // school lll1 asks visitors the health declaration (request 4): all answered "no", submitted
        waitFor { shadowOf(signIn).peekNextStartedActivityForResult() != null }
        // After the photo, the next started activity is the health declaration, and its intent is
        // reused to return the result.
        val declarationIntent = shadowOf(signIn).nextStartedActivityForResult.intent
        val declaration = Robolectric.buildActivity(HealthDeclarationActivity::class.java, declarationIntent).setup().get()
        // Scrolling to the last item binds the footer, so its submit button exists in the view
        // tree; idle lets the scroll lay out.
        declaration.findViewById<RecyclerView>(R.id.recyclerViewHealthDeclaration).apply { scrollToPosition(adapter!!.itemCount - 1) }
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is toggled first, so every answer is submitted as "no".
        declaration.findViewById<View>(R.id.buttonSubmit).performClick()
        waitFor { declaration.isFinishing }
        // The declaration's own result code is handed back to the sign-in screen for the same
        // intent, with no data, as Android returns it.
        shadowOf(signIn).receiveResult(declarationIntent, shadowOf(declaration).resultCode, null)
        waitFor { signIn.isFinishing }
        // waitFor does not fail on timeout, so finishing is asserted explicitly.
        assertTrue(signIn.isFinishing)
        return newVisitor
    }

    @Test
    fun appModeSwitchesToVisitorAndBack() {
        // Camera permission is granted ahead of the visitor home that this click opens.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<Button>(R.id.buttonLittleVisitor).performClick()
        // The stored mode is written by the click, possibly after it returns, so the test waits
        // for it and then asserts it.
        waitFor { AppSettingsData(preferences).currentAppMode == 3 }
        assertEquals(3, AppSettingsData(preferences).currentAppMode)
        assertEquals(VisitorActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        // A second settings screen uses the same button, which now switches back. Mode 0 is read
        // with no wait, so it must be stored before performClick returns.
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        again.findViewById<Button>(R.id.buttonLittleVisitor).performClick()
        assertEquals(0, AppSettingsData(preferences).currentAppMode)
        assertEquals(ClassroomsActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun languageChangeSetsTheAppLocale() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val spinner = settings.findViewById<PowerSpinnerView>(R.id.powerSpinnerLanguage)
        // items: en, th, vi, zh; the device (Robolectric) is English, so index 0 is selected
        spinner.selectItemByIndex(1)
        // Idling runs the selection callback, which shows the confirmation dialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling after the positive click lets the choice be stored and applied.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("th", AppSettingsData(preferences).selectedLanguage)
        // Both the stored preference and the LocaleManager in use must change.
        assertEquals("th", LocaleManager.instance.locale.language)
    }

    @Test
    fun newVisitorWithARequiredQuestionUnansweredIsRefused() {
        val newVisitor = newVisitorForm()
        val questions = newVisitor.findViewById<LinearLayout>(R.id.linearLayout)
        // The exact-class match keeps plain titles only. RadioButton is also a TextView subclass,
        // and an instanceof filter would keep the choices too.
        val titles = (0 until questions.childCount).map { questions.getChildAt(it) }.filter { it.javaClass == TextView::class.java }
        assertEquals(listOf("1. Have you travelled overseas in the last 14 days?*", "2. Which country did you visit?", "3. How did you come today?"),
            titles.map { (it as TextView).text.toString() })
        fillNewVisitor(newVisitor, answerRequired = false)
        newVisitor.findViewById<Button>(R.id.buttonNext).performClick()
        // The sleep gives any work off the main thread time to post back, and idling then runs it,
        // so the snackbar exists when the test reads it.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(newVisitor.getString(R.string.please_complete_all_compulsory_questions),
            newVisitor.findViewById<TextView>(R.id.snackbar_text)?.text?.toString())
        // A refused form starts nothing.
        assertTrue(shadowOf(newVisitor).peekNextStartedActivityForResult() == null)
    }

    @Test
    fun newVisitorIsSignedInAndListedOnTheVisitorHome() {
        signInNewVisitor()
        // The queued sign-in reaches the server only when its work is released; single() requires
        // exactly one.
        runQueuedWork(context)
        assertEquals("S1234567A", server.signIns().single()["nric"])
        val answers = server.signIns().single()["additional_payload"]!!
        // The second choice of each question gives "No" for q1 and "Bus" for q3. The payload is
        // passed as the message so a failure shows it.
        assertTrue(answers, answers.contains("""{"question_id":"q1","response":"No"}""") && answers.contains("""{"question_id":"q3","response":"Bus"}"""))

        assertTrue(visitorHomeLists("Jamie Ong"))
        assertTrue(visitorHomeLists("Jamie Ong", page = 1)) // the "Visitor list" page
    }

    @Test
    fun signedInVisitorIsSignedOut() {
        signInNewVisitor()
        runQueuedWork(context)
        visitorHomeLists("Jamie Ong") // its refresh keeps today's visitors from the server for the NRIC lookup

        // No visitor home is built first, since the questions are already stored from the sign-in.
        val newVisitor = Robolectric.buildActivity(NewVisitorActivity::class.java).setup().get()
        fillNewVisitor(newVisitor, answerRequired = true)
        newVisitor.findViewById<Button>(R.id.buttonNext).performClick()
        var intent: Intent? = null
        waitFor { shadowOf(newVisitor).peekNextStartedActivityForResult()?.also { intent = it.intent } != null }
        // The NRIC was already signed in, so the form passes has_checked_out; the default of false
        // fails the test if the extra is missing.
        assertTrue(intent!!.getBooleanExtra("has_checked_out", false))

        val signOut = Robolectric.buildActivity(SignInOutActivity::class.java, intent).setup().get()
        val camera = shadowOf(signOut).nextStartedActivityForResult
        // Unlike the sign-in, no health declaration follows here; the test only waits for the
        // screen to finish.
        shadowOf(signOut).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("camera", jpeg().absolutePath))
        waitFor { signOut.isFinishing }
        // The sign-out is queued too, and single() requires exactly one at the server.
        runQueuedWork(context)
        assertEquals("S1234567A", server.signOuts().single()["nric"])
    }

    @Test
    fun systemCameraPhotoOutlivesTheSignInScreenBeingRecreated() {
        val visitor = SignInOut("org-1", "Jamie Ong", "S1234567A", "91234567", "jamie@mail.example", "Meeting", "t1",
            System.currentTimeMillis(), retry = "0")
        // The visitor reaches the screen as Gson JSON in the sign_in_out extra.
        val screen = Robolectric.buildActivity(SignInOutActivity::class.java,
            Intent(context, SignInOutActivity::class.java).putExtra("sign_in_out", gson.toJson(visitor))).setup()
        // The camera is started during setup, and its intent names the output file under
        // MediaStore.EXTRA_OUTPUT.
        val camera = shadowOf(screen.get()).nextStartedActivityForResult
        // the camera app writes the photo where the screen asked; meanwhile the screen is recreated (a rotation)
        jpeg().copyTo(File(context.cacheDir, camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!), true)
        // The new instance must find the photo at that output, because the result below carries no
        // data.
        val signIn = screen.recreate().get()
        shadowOf(signIn).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // the photo taken goes on to the health declaration that school lll1 asks of visitors
        waitFor { shadowOf(signIn).peekNextStartedActivityForResult() != null }
        // Reaching the declaration shows that the recreated screen kept the photo.
        assertEquals(HealthDeclarationActivity::class.java.name, shadowOf(signIn).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun visitorDetailsAreShown() {
        val signInOut = SignInOut("org-1", "Jamie Ong", "S1234567A", "91234567", "jamie@mail.example", "Meeting", "t1",
            System.currentTimeMillis(), retry = "0", visitedUserName = "Mdm Lim")
        // The visitor reaches this screen the same way, as JSON under sign_in_out.
        val intent = Intent(context, VisitorDetailsActivity::class.java).putExtra("sign_in_out", gson.toJson(signInOut))
        val details = Robolectric.buildActivity(VisitorDetailsActivity::class.java, intent).setup().get()
        assertEquals("Jamie Ong", details.findViewById<TextView>(R.id.textViewName).text.toString())
        // visitedUserName is what the "meeting with" field shows.
        assertEquals("Mdm Lim", details.findViewById<TextView>(R.id.textViewMeetingWith).text.toString())
    }

    @Test
    fun privacyPolicyTextIsShown() {
        // createIntent's second argument is passed through as given; the policy text is loaded
        // after setup.
        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java,
            PrivacyPolicyActivity.createIntent(context, 3)).setup().get()
        // The test waits for one phrase in the loaded text, then checks for another.
        waitFor { policy.findViewById<TextView>(R.id.textViewPrivacyPolicy).text.contains("30 days") }
        assertTrue(policy.findViewById<TextView>(R.id.textViewPrivacyPolicy).text.contains("keeps visitor names"))
    }

    @Test
    fun pictureIsShownFullScreenAndFileDownloaded() {
        // This photo is served by the stub server, so both the screen and the download can fetch
        // it.
        val url = server.url() + "/littlecheckin.production/photos/ann.jpg"
        val media = Robolectric.buildActivity(MediaFullscreenActivity::class.java,
            MediaFullscreenActivity.createIntent(context, url)).setup().get()
        // The drawable is set only once the image has loaded off the main thread.
        waitFor { media.findViewById<ImageView>(R.id.imageView).drawable != null }
        assertNotNull(media.findViewById<ImageView>(R.id.imageView).drawable)

        // The view model uses the app's OkHttpClient, so requests reach the stub server.
        val download = DownloadViewModel(context.appComponent.okHttpClient.get())
        download.download(url)
        waitFor { download.downloadResult.value?.status == DownloadStatus.SUCCESS }
        // A successful result must come with the path of a non-empty file.
        assertTrue(File(download.downloadResult.value!!.path!!).length() > 0)

        // a picture the server does not hold, and an address that is no URL: each ends in ERROR, nothing saved
        for (missing in listOf(server.url() + "/littlecheckin.production/photos/nobody.jpg", "photos/nobody.jpg")) {
            // A new view model for each address keeps an earlier result from meeting the wait.
            val failed = DownloadViewModel(context.appComponent.okHttpClient.get())
            failed.download(missing)
            waitFor { failed.downloadResult.value?.status == DownloadStatus.ERROR }
            // The address is the assertion message, so a failure names which case went wrong.
            assertEquals(missing, DownloadStatus.ERROR, failed.downloadResult.value?.status)
            // A failed download leaves no file under that name in the gallery folder.
            assertFalse(File(PhotoSaver.appPictureDir, "nobody.jpg").exists())
        }
    }
}
