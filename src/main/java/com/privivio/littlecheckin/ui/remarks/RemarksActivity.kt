/*
 * Shows the remarks screen for one student in one classroom, taking the student id, student name,
 * classroom id, a result-mode flag and any existing remarks from the launching intent. onCreate
 * sets up the toolbar, a three-column grid list backed by RemarksAdapter and a submit button, and
 * hooks both view model LiveData fields to observers that receive this activity. It then requests
 * the classroom by id on the io scheduler, with the result delivered on the main thread. That
 * request lives in this activity's own disposables, so it is disposed in onDestroy, including on a
 * configuration change.
 */
package com.privivio.littlecheckin.ui.remarks

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.classroomattendance.StudentAttendanceDTO
import com.privivio.littlecheckin.data.job.JobSubscription
import com.privivio.littlecheckin.data.student.Student
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import unnamed.AppColorConfig
import unnamed.BaseActivity
import unnamed.ClassroomAttendanceObserver
import unnamed.ClassroomConsumer
import unnamed.ClassroomObserver
import unnamed.RemarksAdapter
import unnamed.RemarksErrorConsumer
import unnamed.RemarksSpanSizeLookup
import unnamed.SubmitClickListener
import unnamed.TrueTimeClock

class RemarksActivity : BaseActivity() {
    companion object {
        /**
         * Request code for callers that start this screen for a result.
         */
        const val REQUEST_CODE = 0
    }

    @Inject
    lateinit var trueTime: TrueTimeClock
    @Inject
    lateinit var jobSubscription: JobSubscription
    @Inject
    lateinit var appColorConfig: AppColorConfig

    lateinit var studentId: String
    lateinit var studentName: String
    lateinit var classroomId: String
    /**
     * Set from the "for_activity_result" extra and false when that extra is missing; exposed as a
     * plain field so the listeners and observers built with this activity can read it.
     */
    @JvmField var forActivityResult: Boolean = false

    var student: Student? = null
    @JvmField var studentAttendance: StudentAttendanceDTO? = null
    var remarks: String? = null

    lateinit var remarksAdapter: RemarksAdapter

    @JvmField val disposables = CompositeDisposable()

    val viewModel by viewModels<RemarksViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate() called with: savedInstanceState = [$savedInstanceState]")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remarks)

        // A missing extra becomes an empty string, because these lateinit properties must hold a
        // value before anything reads them.
        studentId = intent.getStringExtra("student_id") ?: ""
        studentName = intent.getStringExtra("student_name") ?: ""
        classroomId = intent.getStringExtra("classroom_id") ?: ""
        forActivityResult = intent.getBooleanExtra("for_activity_result", false)
        remarks = intent.getStringExtra("remarks")

        title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.textViewTitle).text = studentName
        appColorConfig.applyTo(this)

        // Keep the soft keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        remarksAdapter = RemarksAdapter(this)

        // Three spans per row; RemarksSpanSizeLookup sets how many of those three columns each
        // item spans.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = RemarksSpanSizeLookup(this@RemarksActivity)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = remarksAdapter
        findViewById<Button>(R.id.buttonSubmit).setOnClickListener(SubmitClickListener(this))

        with(viewModel) {
            // This must come first: inside this block classroomId resolves to the view model's
            // lateinit property, so the getById call below would throw if it were not yet
            // assigned.
            this.classroomId = this@RemarksActivity.classroomId
            classrooms.observe(this@RemarksActivity, ClassroomObserver(this@RemarksActivity))
            classroomAttendances.observe(this@RemarksActivity, ClassroomAttendanceObserver(this@RemarksActivity))
            Timber.d("loadClassroom() called")
            // Here this is the view model, so ClassroomConsumer receives the view model and not
            // the activity.
            disposables.add(
                classroomRepository.getById(classroomId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ClassroomConsumer(this), RemarksErrorConsumer)
            )
        }
    }

    public override fun onDestroy() {
        // Drops the classroom request if it is still running, so its consumer is not called after
        // the screen is gone.
        disposables.dispose()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow goes through the back dispatcher, so it acts the same as a
                // system back press.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(menuItem)
            }
        }
    }
}
