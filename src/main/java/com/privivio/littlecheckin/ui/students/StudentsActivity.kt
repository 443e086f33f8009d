/*
 * Shows a classroom's students and routes taps on a student or on a student's attendance status.
 * onCreate reads the classroom and student extras from the launching intent and sets up the list.
 * Unless face recognition mode is on, it also builds three tabs whose positions 0, 1 and 2 map to
 * the check-in, temperature and attendance modes kept in appSettingsData.currentAppMode. That
 * stored mode decides which screen a student tap opens. In face recognition mode the tabs are
 * hidden and a tap returns the student id to the caller instead. onCreate then starts the
 * permission step, observes the view model, subscribes to its event bus and loads the classroom,
 * and a swipe reloads it.
 */
package com.privivio.littlecheckin.ui.students

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppMode
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.classroomattendance.StudentAttendanceDTO
import com.privivio.littlecheckin.data.student.Student
import com.privivio.littlecheckin.ui.checkinout.CheckInOutActivity
import com.privivio.littlecheckin.ui.remarks.RemarksActivity
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_students.*
import timber.log.Timber
import unnamed.AppColorConfig
import unnamed.BaseActivity
import unnamed.LoadClassroomErrorLogger
import unnamed.ClassroomLoadedHandler
import unnamed.JumpToStudentAction
import unnamed.CameraPermissionRequest
import unnamed.StoragePermissionResultConsumer
import unnamed.StudentAttendanceAdapter
import unnamed.StudentsActivityFinisher
import unnamed.StudentsErrorObserver
import unnamed.StudentsSuccessObserver
import unnamed.SubjectCompleteHandler
import unnamed.SubjectErrorHandler
import unnamed.SubjectEventHandler
import unnamed.TimeUtils
import unnamed.setupDebugInfo

/**
 * Acts as its own tab, refresh and adapter click listener, so the adapter receives this activity
 * twice, once for student clicks and once for status clicks.
 */
class StudentsActivity : BaseActivity(), TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener,
    StudentAttendanceAdapter.StudentClickListener, StudentAttendanceAdapter.StatusClickListener {
    /**
     * Owned by the activity and also handed to CameraPermissionRequest, so anything added there is
     * disposed together with the subscriptions made here.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Activity-scoped view model that outlives configuration changes; the classroom load goes into
     * its own compositeDisposable rather than the activity's.
     */
    private val viewModel by viewModels<StudentsViewModel>()

    @Inject
    lateinit var appSettingsData: AppSettingsData

    @Inject
    lateinit var appColorConfig: AppColorConfig

    lateinit var studentsAdapter: StudentAttendanceAdapter
    /**
     * Empty string, not null, when the intent has no classroom_id extra.
     */
    lateinit var classroomId: String
    /**
     * May stay null, and the check-in branch of onStudentClick dereferences it with !!, so a
     * missing classroom_name extra crashes that tap.
     */
    var classroomName: String? = null
    var isFaceRecognition = false
    var studentId: String? = null
    var studentName: String? = null
    var studentProfileImage: String? = null
    var jumpToStudent: Boolean = false
    lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate() called with: savedInstanceState = [$savedInstanceState]")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_students)

        // The extra keys match the ones onStudentClick puts on the intents it sends, so the
        // screens share one naming scheme.
        intent.run {
            classroomId = getStringExtra("classroom_id").orEmpty()
            classroomName = getStringExtra("classroom_name")
            isFaceRecognition = getBooleanExtra("is_face_recognition", false)
            studentId = getStringExtra("student_id")
            studentName = getStringExtra("student_name")
            studentProfileImage = getStringExtra("student_profile_image")
            jumpToStudent = getBooleanExtra("jump_to_student", false)
        }

        // Starts with an empty list; rows are supplied later through the adapter.
        studentsAdapter = StudentAttendanceAdapter(appSettingsData, arrayListOf(), this, this)

        swipeRefreshLayout.setOnRefreshListener(this)

        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = studentsAdapter

        setSupportActionBar(toolbar)

        // setSupportActionBar just installed the toolbar, which is why the !! holds here.
        val actionBar: ActionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        // Blanks the toolbar's own title so only textViewTitle shows the classroom name.
        title = ""

        textViewTitle.text = classroomName

        if (!isFaceRecognition) {
            tabLayout.let {
                tabLayout.run {
                    // The order of these three tabs is what onTabSelected relies on when it turns
                    // a position into a mode.
                    addTab(newTab().apply { setText(R.string.check_in_out) })
                    addTab(newTab().apply { setText(R.string.temperature) })
                    addTab(newTab().apply { setText(R.string.attendance_remarks) })
                }

                val appMode = appSettingsData.currentAppMode
                val tabsCount = tabLayout.tabCount
                if (tabsCount > 0) {
                    for (index in 0 until tabsCount) {
                        val tab = tabLayout.getTabAt(index)

                        tab?.customView = LayoutInflater.from(this).run {
                            inflate(R.layout.tab_layout_tab_custom, null)
                        }

                        val tabTitle: TextView? =
                            tab?.customView?.findViewById(android.R.id.text1)
                        val tabTitleParent = tabTitle?.parent as View
                        tabTitleParent.setBackgroundColor(
                            ContextCompat.getColor(this, R.color.tabUnselectedBackgroundColor)
                        )

                        // Only tab 0 is styled by hand. TabLayout auto-selects the first tab
                        // added, so select() on it later fires onTabReselected, which does
                        // nothing, not onTabSelected. For example, with mode 1, select() unselects
                        // tab 0 and selects tab 1, and the two callbacks do the styling.
                        if (index == 0 && appMode == index) {
                            tabTitle.setTextColor(
                                ContextCompat.getColor(this, R.color.tabSelectedTitleColor)
                            )
                            tabTitleParent.setBackgroundColor(
                                ContextCompat.getColor(this, R.color.checkIn)
                            )
                        }
                    }
                }

                // The listener is registered before select() so that selecting a saved non-zero
                // mode runs onTabSelected and colours that tab.
                tabLayout.addOnTabSelectedListener(this)
                val currentTab = tabLayout.getTabAt(appSettingsData.currentAppMode)
                currentTab?.select()
            }
        } else {
            tabLayout.visibility = View.GONE
        }

        // The spinner is turned on before any load starts; this file never turns it off.
        swipeRefreshLayout.isRefreshing = true

        // Builds the permission chain from this activity and the shared disposable;
        // storageGrantedAction runs after a granted storage result, or straight away on Android 11
        // and later.
        val actionReject = StudentsActivityFinisher(this)
        val action = JumpToStudentAction(this)
        val storageGrantedAction = CameraPermissionRequest(this, compositeDisposable, actionReject, action)
        val rxPermissions = RxPermissions(this)
        // The storage permission is only requested at runtime below Android 11
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // The result goes to StoragePermissionResultConsumer, which receives both the granted
            // action and the finishing action.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(StoragePermissionResultConsumer(storageGrantedAction, this, actionReject))
                .addTo(compositeDisposable)
        } else {
            storageGrantedAction.invoke()
        }

        layoutDebugInfo.setupDebugInfo(this, appSettingsData)

        viewModel.apply {
            // The observers are bound to this activity's lifecycle, so LiveData drops them when it
            // is destroyed.
            success.observe(this@StudentsActivity, StudentsSuccessObserver(this@StudentsActivity))
            error.observe(this@StudentsActivity, StudentsErrorObserver(this@StudentsActivity))
        }

        Timber.d("initClassroomAndListeners() called with: classroomId = [$classroomId]")
        // The id must be set before getById below reads it back from the view model.
        viewModel.classroomId = classroomId
        // The event subscription lives in this activity's disposable, so a recreated screen does not
        // add a second one; the classroom load lives in the view model's, which onDestroy here does
        // not dispose.
        compositeDisposable.add(
            viewModel.eventBus.subject.subscribeBy(
                onError = SubjectErrorHandler,
                onComplete = SubjectCompleteHandler,
                onNext = SubjectEventHandler(viewModel)
            )
        )

        Timber.d("loadClassroom() called")
        // Fetches the classroom on the io scheduler and delivers it on the main thread to
        // ClassroomLoadedHandler; errors only go to LoadClassroomErrorLogger.
        viewModel.compositeDisposable.add(
            viewModel.classroomRepository.getById(viewModel.classroomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = LoadClassroomErrorLogger,
                    onSuccess = ClassroomLoadedHandler(viewModel)
                )
        )
    }

    override fun onDestroy() {
        // This disposes the permission request and job event subscriptions created in onCreate.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Home acts as back. Every other item id also returns true, so no item is passed on as
     * unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> true
    }

    /**
     * The classroom id sent on is the student's own classroomId, not this screen's classroomId
     * field.
     */
    override fun onStudentClick(student: Student) {
        // Picker mode: the chosen student id goes back as an OK result and the screen closes, and
        // no other screen is opened.
        if (isFaceRecognition) {
            Intent().run {
                putExtra("student_id", student.id)
                setResult(Activity.RESULT_OK, this)
                finish()
            }
        } else {
            // There is no else branch, so a mode value outside the three constants makes the tap
            // do nothing.
            when (appSettingsData.currentAppMode) {
                // Only check-in also passes the profile image and the classroom name; the
                // temperature and remarks screens get the id, name and classroom id.
                AppMode.CHECK_IN -> {
                    val className = classroomName!!
                    startActivity(Intent(this, CheckInOutActivity::class.java).apply {
                        // CLEAR_TOP reuses an instance of the target already in the back stack and
                        // clears the activities above it, so repeated taps do not stack copies.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("student_id", student.id)
                        putExtra("student_name", student.name)
                        putExtra("student_profile_image", student.profileImage)
                        putExtra("classroom_id", student.classroomId)
                        putExtra("classroom_name", className)
                    })
                }
                AppMode.TEMPERATURE -> {
                    startActivity(Intent(this, TemperatureActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("student_id", student.id)
                        putExtra("student_name", student.name)
                        putExtra("classroom_id", student.classroomId)
                    })
                }
                AppMode.ATTENDANCE -> {
                    startActivity(Intent(this, RemarksActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("student_id", student.id)
                        putExtra("student_name", student.name)
                        putExtra("classroom_id", student.classroomId)
                    })
                }
            }
        }
    }

    /**
     * Pull to refresh delegates the reload to the view model.
     */
    override fun onRefresh() {
        viewModel.loadClassroom()
    }

    /**
     * Restores the plain title colour and unselected background that onCreate gave every tab.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabTitle: TextView = tab.customView?.findViewById(android.R.id.text1)!!
        tabTitle.setTextColor(ContextCompat.getColor(this, R.color.tabTitleColor))
        val tabTitleParent = tabTitle.parent as View
        tabTitleParent.setBackgroundColor(
            ContextCompat.getColor(this, R.color.tabUnselectedBackgroundColor)
        )
    }

    /**
     * Left empty on purpose for styling: see the note on tab 0 in onCreate.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * The mode is taken from tabLayout.selectedTabPosition. A position outside 0 to 2 leaves the
     * stored mode unchanged but still restyles the tab.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tabLayout.selectedTabPosition == 0) {
            appSettingsData.currentAppMode = AppMode.CHECK_IN
        } else if (tabLayout.selectedTabPosition == 1) {
            appSettingsData.currentAppMode = AppMode.TEMPERATURE
        } else if (tabLayout.selectedTabPosition == 2) {
            appSettingsData.currentAppMode = AppMode.ATTENDANCE
        }
        // The menu is rebuilt and every row is redrawn, so both reflect the newly stored mode. The
        // tab colour is read from appColorConfig only after the mode is saved.
        invalidateOptionsMenu()

        studentsAdapter.notifyDataSetChanged()
        val color = appColorConfig.getColor(this)
        val tabTitle: TextView = tab.customView?.findViewById(android.R.id.text1)!!
        tabTitle.setTextColor(ContextCompat.getColor(this, R.color.tabSelectedTitleColor))
        val tabTitleParent = tabTitle.parent as View
        tabTitleParent.setBackgroundColor(color)
    }

    /**
     * Records that already have a check-in or check-out time are locked and only show a notice. A
     * missing, empty or absent status switches to present at once. Present asks for confirmation
     * before going back to absent, and any other status does nothing. For example, status "Absent"
     * with no times sends "present" without a dialog. With a null dto, the record id passed on is
     * null.
     */
    override fun onStatusClick(student: Student, dto: StudentAttendanceDTO?) {
        Timber.d("Check on status click student $student && student attendance $dto")
        val status = dto?.status
        val attendanceRecordId = dto?.attendanceRecordId
        if (TimeUtils.isMeaningful(dto?.checkIn) || TimeUtils.isMeaningful(dto?.checkOut)) {
            val title = getString(R.string.has_checked_in, student.name)
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(getString(R.string.only_school_staff_can_update))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.got_it)) { _, _ -> }
                .show()
        } else if (status.isNullOrEmpty() || status.equals("absent", ignoreCase = true)) {
            // The matching of the status ignores case, but the value sent is always the lower-case
            // "present" or "absent".
            viewModel.updatePresence(
                classroomId = student.classroomId,
                attendanceRecordId = attendanceRecordId,
                studentId = student.id,
                status = "present"
            )
        } else if (status.equals("present", ignoreCase = true)) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.are_you_sure))
                .setMessage(getString(R.string.confirm_present_as_absent))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    viewModel.updatePresence(
                        classroomId = student.classroomId,
                        attendanceRecordId = attendanceRecordId,
                        studentId = student.id,
                        status = "absent"
                    )
                }.setNegativeButton(getString(R.string.cancel), null)
                .show()
        }
    }

    companion object

}
