/*
 * Shows the organization's classrooms as the check-in entry screen and, when started with the
 * face-recognition flag, as a picker that returns a chosen student's id to its caller. onCreate
 * wires the list, search bar and pull-to-refresh to the view model. It also reloads classrooms
 * whenever connectivity reports available, re-enqueues pending check-in/out work spaced 250 ms
 * apart, and re-authenticates the school. The view model's classroomsState drives the spinner, the
 * error panel and the list, and each successful load re-checks the January new-year reminder. The
 * screen's own subscriptions go into compositeDisposable, disposed in onDestroy, while the
 * job-restart and authentication streams are added to the view model's disposable instead.
 */
package com.privivio.littlecheckin.ui.classrooms

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.checkinout.CheckInOutWorker
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.privivio.littlecheckin.data.preferences.PreferenceSubscription
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionActivity
import com.privivio.littlecheckin.ui.settings.SettingsActivity
import com.privivio.littlecheckin.ui.students.StudentsActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_classrooms.*
import timber.log.Timber
import unnamed.AnalyticsTracker
import unnamed.AppColorConfig
import unnamed.BaseActivity
import unnamed.JobsRestartedRunnable
import unnamed.SyncManager
import org.threeten.bp.LocalDate
import unnamed.ClassroomAdapter
import unnamed.LoadStatus
import unnamed.TrueTimeClock
import unnamed.setupDebugInfo
import com.privivio.littlecheckin.ui.search.StudentSearchActivity

/**
 * Acts as the adapter's click listener, so tapping a classroom row lands in onClassroomClick.
 */
class ClassroomsActivity : BaseActivity(), ClassroomAdapter.ClassroomClickListener {
  @Inject lateinit var analytics: AnalyticsTracker

  @Inject lateinit var appColorConfig: AppColorConfig

  @Inject lateinit var organizationData: OrganizationData

  @Inject lateinit var preferenceSubscription: PreferenceSubscription

  @Inject lateinit var appSettingsData: AppSettingsData

  @Inject lateinit var trueTime: TrueTimeClock

  @Inject lateinit var syncManager: SyncManager

  private val viewModel: ClassroomsViewModel by viewModels()

  private lateinit var classroomsAdapter: ClassroomAdapter
  /**
   * Holds the connectivity, logout and permission subscriptions; disposing it in onDestroy stops
   * them from calling back into a destroyed activity.
   */
  val compositeDisposable = CompositeDisposable()
  private var loadingAnimation: AnimationDrawable? = null
  /**
   * Becomes false once a load ends in ERROR; it only chooses the Refresh or Retry label on the
   * new-year dialog.
   */
  private var showRefreshAction = true
  private var isDebugEnabled = false
  /**
   * Read once from the launching intent, defaulting to false. It is forwarded to the search and
   * students screens and decides whether they are started for a result.
   */
  private var isFaceRecognition = false

  override fun onCreate(savedInstanceState: Bundle?) {
    Timber.d("onCreate() called with: savedInstanceState = [$savedInstanceState]")
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_classrooms)

    // The organization is loaded once here for the analytics user info and the header name.
    val organization = organizationData.load()
    isFaceRecognition = intent.getBooleanExtra("is_face_recognition", false)

    setSupportActionBar(toolbar)

    // The adapter starts empty and is filled only when a load reports SUCCESS.
    classroomsAdapter = ClassroomAdapter(arrayListOf(), this)

    analytics.setUserInfo(organization)

    // The default toolbar title is blanked; the organization name is shown in textViewTitle
    // instead.
    title = ""

    applySearchBackgroundColor()

    val linearLayoutManager = LinearLayoutManager(this)
    recyclerView.layoutManager = linearLayoutManager
    recyclerView.adapter = classroomsAdapter
    textViewTitle.text = organization.name

    // The spinner is on from the start; the first classroomsState emission then sets it from the
    // load status.
    swipeRefreshLayout.isRefreshing = true

    // Tapping opens the student search in this screen's mode; in face-recognition mode the picked
    // student comes back through request 3.
    relativeLayoutSearch.setOnClickListener {
      val intent = Intent(this, StudentSearchActivity::class.java)
      intent.putExtra("is_face_recognition", isFaceRecognition)
      if (isFaceRecognition) startActivityForResult(intent, 3) else startActivity(intent)
    }

    swipeRefreshLayout.setOnRefreshListener { viewModel.loadClassrooms() }

    // Every emission reporting an available connection starts a load, on top of the direct call at
    // the end of onCreate, so regaining a connection refreshes the list without a pull.
    ReactiveNetwork.observeNetworkConnectivity(applicationContext)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { Timber.e(it) },
            onComplete = { Timber.d("observeNetworkConnectivity() completed") },
            onNext = { connectivity ->
              if (connectivity.available()) viewModel.loadClassrooms()
            })
        .addTo(compositeDisposable)

    // On logout the list is only emptied on screen; nothing is reloaded here.
    preferenceSubscription
        .logOut
        .subscribeBy(onNext = { classroomsAdapter.setItems(emptyList()) })
        .addTo(compositeDisposable)

    layoutDebugInfo.setupDebugInfo(this, appSettingsData)

    // ERROR shows the error panel, stops the spinner and keeps the previous rows. LOADING shows
    // the spinner. SUCCESS replaces the rows, with a null list becoming empty.
    viewModel.classroomsState.observe(this) {
      it.let {
        showRefreshAction = (it.status != LoadStatus.ERROR)
        relativeLayoutErrorCarrier.isVisible = it.status == LoadStatus.ERROR

        swipeRefreshLayout.isRefreshing = it.status == LoadStatus.LOADING

        if (it.status == LoadStatus.SUCCESS) {
          classroomsAdapter.setItems(it.data.orEmpty())
          // Clearing the pool and detaching and reattaching the adapter makes the RecyclerView
          // drop every existing row view and bind all rows afresh instead of reusing them.
          recyclerView.recycledViewPool.clear()

          recyclerView.adapter = null
          recyclerView.adapter = classroomsAdapter
          // Rerun here because the call near the end of onCreate usually sees no loaded classrooms
          // yet.
          showNewYearReminder()
        }
      }
    }
    // With debug off the debug layout is hidden. Otherwise it shows the pending count (null if the
    // list is null) and the time-accuracy setting.
    viewModel.pendingCheckIns.observe(this) {
      when {
        !isDebugEnabled -> {
          layoutDebugInfo.isVisible = false
        }
        else -> {
          textViewDebugCheck.text =
              getString(R.string.pending_check_count, it?.size, appSettingsData.disableTimeAccuracy)
        }
      }
    }

    Timber.d("restartUncompletedCheckInOutJobs() called")
    // Start of the restart pass; each enqueued job records its elapsed milliseconds from here for
    // the completion log.
    val startTime = System.currentTimeMillis()
    val restartedJobs = LinkedHashMap<String, Long>()
    var restartedCount = 0
    // Pending check-ins are flattened to one item each and paired with interval ticks, so item n
    // is released at about n×250 ms. For example, three pending items are enqueued at roughly 250,
    // 500 and 750 ms.
    viewModel.compositeDisposable.add(
        viewModel.classroomAttendanceRepository
            .getAllPendingCheckIns()
            .toObservable()
            .flatMapIterable { checkInOuts -> checkInOuts }
            // Space the restarted jobs out by 250 ms
            .zipWith(Observable.interval(250, TimeUnit.MILLISECONDS)) { checkInOut, _ ->
              checkInOut
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { checkInOut ->
                  restartedCount++
                  Timber.d("Restarting pending check in/out: $checkInOut")
                  // Each pending check-in/out gets its own one-time WorkManager request, and the
                  // request id keys its timing in restartedJobs.
                  val request = CheckInOutWorker.getOneTimeWorkRequest(checkInOut)
                  WorkManager.getInstance(applicationContext).enqueue(request)
                  restartedJobs[request.id.toString()] = System.currentTimeMillis() - startTime
                },
                { Timber.e(it) },
                {
                  Timber.d(
                      "restartUncompletedCheckInOutJobs() finished: $restartedCount jobs in " +
                          "${System.currentTimeMillis() - startTime} ms $restartedJobs")
                  // Runs only when the pending stream completes, not on error. It receives the
                  // view model, the start time, an empty map and a one-element array holding the
                  // restart count.
                  JobsRestartedRunnable(viewModel, startTime, LinkedHashMap<String, String?>(), intArrayOf(restartedCount)).run()
                }))

    // At this point classroomsState normally has no data, so only the stored isNewYear and
    // isNewYearReminded flags decide whether the dialog appears.
    showNewYearReminder()
    viewModel.loadClassrooms()

    // A null unique code is sent as an empty string.
    val uniqueCode = viewModel.organizationData.load().uniqueCode
    // The school is authenticated again with the organization's unique code.
    viewModel.compositeDisposable.add(
        viewModel.api
            .authenticateSchool(uniqueCode.orEmpty())
            .doOnNext { Timber.d("authenticateSchool() response: $it") }
            .flatMap { Observable.just(it) }
            .doOnNext { Timber.d("authenticateSchool() result: $it") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onComplete = { Timber.d("authenticateSchool() completed") }))
  }

  /**
   * onResume invalidates the menu, so this runs again and picks up any change to
   * enableFaceCheckin.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_activity_classlist, menu)

    val item = menu.findItem(R.id.facialRecognition)

    // The face-recognition item is hidden unless the organization enables it; a null setting
    // counts as disabled.
    item.isVisible = organizationData.load().enableFaceCheckin ?: false

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem) =
      when (item.itemId) {
        R.id.settings -> {
          val intent =
              Intent(this, SettingsActivity::class.java).apply {
                // If a SettingsActivity is already in the task, CLEAR_TOP drops the activities
                // above it instead of stacking another copy.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
              }
          startActivity(intent)

          true
        }
        R.id.facialRecognition -> {
          // On grant the face-recognition screen opens; it starts this screen in face-recognition
          // mode itself when a student has to be picked.
          val granted = { startActivity(Intent(this, FaceRecognitionActivity::class.java)) }

          // Shared by camera and storage denial: the dialog offers a shortcut to this app's system
          // details page, where permissions can be changed.
          val notGranted = {
            val builder =
                AlertDialog.Builder(this).apply {
                  setTitle("This action needs camera permission")
                  setMessage("Go to Settings to grant Camera permission.")
                  setPositiveButton("Settings") { _, _ ->
                    val intent =
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null))
                    startActivity(intent)
                  }
                  setNegativeButton(android.R.string.no) { _, _ -> }
                }
            val dialog = builder.create().apply { show() }

            dialog
          }

          val permissionRequest = {
            RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe { cameraGranted ->
                  if (cameraGranted) {
                    granted()
                  } else {
                    notGranted()
                  }
                }
                .addTo(compositeDisposable)
          }

          val rxPermissions = RxPermissions(this)

          // Below Android 11 storage is asked first, and the camera only after it is granted. A
          // storage denial shows the camera dialog without asking for the camera.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { storageGranted ->
                  if (storageGranted) {
                    permissionRequest()
                  } else {
                    notGranted()
                  }
                }
                .addTo(compositeDisposable)
          } else {
            // Storage permission is only requested below Android 11
            permissionRequest()
          }

          // The handler returns true for every item, unknown ones included, so
          // super.onOptionsItemSelected is never reached.
          true
        }
        else -> true
      }

  override fun onDestroy() {
    // Disposing first stops pending callbacks from touching views while the activity is torn down.
    compositeDisposable.dispose()
    super.onDestroy()
  }

  override fun onResume() {
    Timber.d("onResume() called")
    super.onResume()
    invalidateOptionsMenu()
    // Reapplied on resume so a color change made elsewhere, such as in settings, shows on return.
    applySearchBackgroundColor()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Request code 3 is used both for this screen relaunched in face-recognition mode and for
    // StudentsActivity. A picked student is passed up as RESULT_OK with its student_id, and this
    // screen closes; backing out of the child picks no one and leaves this list open.
    if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
      // A missing extra leaves stdId null, and that null is still passed up with RESULT_OK.
      val stdId = data?.getStringExtra("student_id")

      val intent = Intent()
      intent.putExtra("student_id", stdId)

      setResult(Activity.RESULT_OK, intent)
      finish()
    }
  }

  /**
   * Both branches build the same intent and differ only in starting StudentsActivity for a result
   * under request code 3. A null classroom name throws at the !! before anything starts.
   */
  override fun onClassroomClick(classroom: Classroom) {
    if (isFaceRecognition) {
      Intent(this, StudentsActivity::class.java)
          .apply {
            putExtra("classroom_id", classroom.id)
            putExtra("classroom_name", classroom.name!!)
            putExtra("is_face_recognition", isFaceRecognition)
          }
          .also {
            startActivityForResult(it, 3)
          }
    } else {
      Intent(this, StudentsActivity::class.java)
          .apply {
            putExtra("classroom_id", classroom.id)
            putExtra("classroom_name", classroom.name!!)
            putExtra("is_face_recognition", isFaceRecognition)
          }
          .also {
            startActivity(it)
          }
    }
  }

  private fun showNewYearReminder() {
    // The local viewModel shadows the property but refers to the same instance, since also returns
    // its receiver unchanged.
    val viewModel = viewModel.also { it ->

      val classrooms = it.classroomsState.value?.data ?: listOf<Classroom>()

      val currentCal = Calendar.getInstance()

      // Fields not set here, such as year, seconds and milliseconds, keep the current values, so
      // the window always lies in the current year.
      val fromCal =
          Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 1)
          }

      val toCal =
          Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 15)
          }

      // The window runs from January 1 at 00:00 to January 15 at 23:59 of the current year. Both
      // comparisons are strict. Outside this window, and while the list is empty or not yet loaded
      // (the call in onCreate() before any load has finished), isNewYear is left at whatever value
      // was stored before.
      if (classrooms.isNotEmpty() && currentCal > fromCal && currentCal < toCal) {

        // True when no classroom carries the current year.
        it.appSettingsData.isNewYear =
            classrooms
                .mapNotNull { c -> c.year?.toInt() }
                .distinct()
                .contains(LocalDate.now().year)
                .not()

        if (it.appSettingsData.isNewYear) Timber.d("This is new year")
        else Timber.d("This is not new year")
      }

      it
    }

    // The dialog needs both a stored isNewYear and isNewYearReminded still false; this method
    // reads isNewYearReminded but never sets it.
    if (!appSettingsData.isNewYearReminded && appSettingsData.isNewYear) {
      // Only the label depends on the last load status; either button reloads the classrooms.
      val positiveText =
          when (showRefreshAction) {
            true -> R.string.refresh
            false -> R.string.retry
          }

      val dialog = AlertDialog.Builder(this)
      dialog.setTitle(R.string.happy_new_year)
      dialog.setMessage(getString(R.string.new_year_reminder, LocalDate.now().year))

      dialog.setPositiveButton(positiveText) { _, _ -> viewModel.loadClassrooms() }.create().show()
    }
  }

  private fun applySearchBackgroundColor() {
    relativeLayoutSearch.setBackgroundColor(appColorConfig.getColor(this))
  }

  companion object {
    const val ZERO_VALUE = 0
  }
}
