/*
 * Takes a photo when the screen first opens, compresses it and passes it to the view model for
 * face detection, then lists the candidate students so staff can select them and check them in or
 * out. Camera, temperature, remarks and classroom screens are all opened with
 * startActivityForResult using request codes 9, 1, 2 and 3, and onActivityResult handles each
 * result by that code. Temperature and remarks results are written into the matching
 * CheckinStudent in the adapter's data, and a classroom result replaces the row that onRootClicked
 * stored in pendingStudent and pendingPosition. Permission subscriptions are collected in
 * compositeDisposable, which is cleared in onDestroy.
 */
package com.privivio.littlecheckin.ui.facerecognition

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.upload.FileUpload
import com.privivio.littlecheckin.ui.classrooms.ClassroomsActivity
import com.privivio.littlecheckin.ui.common.CameraActivity
import com.privivio.littlecheckin.ui.remarks.RemarksActivity
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import id.zelory.compressor.Compressor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_face_recognition.*
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import unnamed.AnalyticsTracker
import unnamed.BaseActivity
import unnamed.UiUtils
import unnamed.CameraPermissionRequest
import unnamed.CheckInClickListener
import unnamed.CheckinResultObserver
import unnamed.CheckinStudent
import unnamed.DividerVisibilityManager
import unnamed.PermissionResultConsumer
import unnamed.PermissionGrantedAction
import unnamed.PermissionRejectAction
import unnamed.PossibleStudentsObserver
import unnamed.RejectAction
import unnamed.Loading
import unnamed.StoragePermissionAction
import unnamed.UploadPending

class FaceRecognitionActivity : BaseActivity() {
    private val items: MutableList<MultiItemEntity> = ArrayList()
    @JvmField var selectedFilter = "0" //initial value

    /**
     * Absolute path of the captured image. It is set before the system camera is launched, or
     * replaced by the "camera" extra from CameraActivity. It is read when request 9 returns and is
     * kept across recreation through onSaveInstanceState.
     */
    var photoPath: String? = null

    @JvmField val searchQuery = Loading("")

    /**
     * The row tapped in onRootClicked and its adapter position, held until the classroom picker
     * returns with request code 3. A position of -1 means no row was tapped, and the replacement
     * is then skipped.
     */
    private var pendingStudent: CheckinStudent? = null
    private var pendingPosition: Int = -1

    lateinit var appSettingsData: AppSettingsData

    lateinit var analytics: AnalyticsTracker

    private val compositeDisposable = CompositeDisposable()

    val viewModel: FaceRecognitionViewModel by viewModels()

    private val actionListener = object : FaceRecognitionAdapter.ItemActionListener {
        override fun onTemperatureClicked(studentEntity: CheckinStudent, position: Int) {
            // Temperature is only editable once a classroom is checked, and the first checked
            // attribute supplies the classroom. For example, with attributes [A unchecked, B
            // checked, C checked], B's classroomId is sent.
            val resultIfAny = studentEntity.attributes.firstOrNull { i -> i.isChecked }
            if (resultIfAny != null) {
                val intent = Intent(this@FaceRecognitionActivity, TemperatureActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("student_id", studentEntity.studentId)
                intent.putExtra("student_name", studentEntity.name)
                intent.putExtra("classroom_id", resultIfAny.classroomId)
                intent.putExtra("for_activity_result", true)
                // The current value is sent along, and the reply is matched back to this student
                // by the returned student_id under request code 1.
                intent.putExtra("temperature", studentEntity.temperature)
                startActivityForResult(intent, 1)
            } else {
                Toast.makeText(
                    this@FaceRecognitionActivity,
                    "Please select one classroom first!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        override fun onRemarksClicked(studentEntity: CheckinStudent, position: Int) {
            // Uses the same checked-classroom rule as the temperature action, but the result
            // returns under request code 2.
            val resultIfAny = studentEntity.attributes.firstOrNull { i -> i.isChecked }
            if (resultIfAny != null) {
                val intent = Intent(this@FaceRecognitionActivity, RemarksActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("student_id", studentEntity.studentId)
                intent.putExtra("student_name", studentEntity.name)
                intent.putExtra("classroom_id", resultIfAny.classroomId)
                intent.putExtra("for_activity_result", true)
                intent.putExtra("remarks", studentEntity.remarks)
                startActivityForResult(intent, 2)
            } else {
                Toast.makeText(
                    this@FaceRecognitionActivity,
                    "Please select one classroom first!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        override fun onRootClicked(studentEntity: CheckinStudent, position: Int) {
            // The tapped row is recorded before launch because the picker's result only carries a
            // student_id, and onActivityResult needs the position and old result to replace it.
            pendingPosition = position
            pendingStudent = studentEntity
            val intent = Intent(this@FaceRecognitionActivity, ClassroomsActivity::class.java)
            intent.putExtra("is_face_recognition", true)
            startActivityForResult(intent, 3)
        }

        override fun onSelectionUpdated() {
            //check if has selected
            val selectedStudents = adapter.data
                .filterIsInstance<CheckinStudent>()
                .filter { it.isSelected }

            val hasSelectedAttendance = selectedStudents.isNotEmpty()

            buttonCheckInOut.isEnabled = hasSelectedAttendance
            buttonCheckInOut.isActivated = hasSelectedAttendance

            val selectedAttendance = selectedStudents.size

            if (hasSelectedAttendance) {
                buttonCheckInOut.setBackgroundColor(
                    ContextCompat.getColor(this@FaceRecognitionActivity, R.color.button_active_color)
                )
                // With 3 students selected, the label reads the check_in_out string, then " 3 ",
                // then the "child" plural for a quantity of 3. With none selected, the button is
                // disabled and shows the plain label.
                buttonCheckInOut.text =
                    "${getString(R.string.check_in_out)} ${selectedAttendance} ${
                        resources.getQuantityString(
                            R.plurals.child,
                            selectedAttendance
                        )
                    }"
            } else {
                buttonCheckInOut.setBackgroundColor(
                    ContextCompat.getColor(
                        this@FaceRecognitionActivity,
                        R.color.button_inactive_color
                    )
                )
                buttonCheckInOut.text = getString(R.string.check_in_out)
            }
        }
    }

    /**
     * Created lazily on first access and bound to actionListener, so every row callback reaches
     * the handlers above.
     */
    val adapter: FaceRecognitionAdapter by lazy {
        FaceRecognitionAdapter(this, actionListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun clearBitmap() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_recognition)
        // The observers are tied to this activity's lifecycle, so LiveData only delivers to them
        // while the screen is started and drops them when it is destroyed.
        viewModel.studentsResult.observe(this@FaceRecognitionActivity, PossibleStudentsObserver(this))
        viewModel.checkinResult.observe(this@FaceRecognitionActivity, CheckinResultObserver(this))

        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        title = getString(R.string.facial_recognition)

        recyclerView.adapter = adapter

        // The divider is inset by 16dp on each side, converted to pixels for the current screen
        // density.
        RecyclerViewDivider.with(this)
            .visibilityManager(DividerVisibilityManager())
            .insets(UiUtils.dpToPx(16), UiUtils.dpToPx(16))
            .build()
            .addTo(recyclerView)

        buttonCheckInOut.setOnClickListener(CheckInClickListener(this))

        // request the storage permission first; its action carries on with the next request
        val permissionRejectAction = PermissionRejectAction(this)
        val cameraPermissionRequest = CameraPermissionRequest(
            this,
            compositeDisposable,
            permissionRejectAction,
            PermissionGrantedAction()
        )
        val rxPermissions = RxPermissions(this)
        // Below Android 11 (API 30), WRITE_EXTERNAL_STORAGE is requested before the camera
        // request. From API 30 on, that step is skipped and the camera request is invoked
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(PermissionResultConsumer(cameraPermissionRequest, this, permissionRejectAction))
                .addTo(compositeDisposable)
        } else {
            cameraPermissionRequest()
        }

        // The system camera's photo path outlives a recreation of this screen while the camera is open.
        photoPath = savedInstanceState?.getString("photo_path")

        // start launchCamera
        if (savedInstanceState == null) {
            // The alternativeCamera setting chooses the in-app CameraActivity, which reports its
            // file through the "camera" extra. Both paths use request code 9.
            if (appSettingsData.alternativeCamera) {
                Timber.d("startCameraActivity() called")
                val intent = Intent(this@FaceRecognitionActivity, CameraActivity::class.java)

                startActivityForResult(intent, 9)
            } else {
                Timber.d("launchCamera() called")
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                // The name is a timestamp with one-second resolution, so two launches within the
                // same second would target the same file name.
                val photoName = "${SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss",
                    Locale.US
                ).format(Date())}.jpg"
                // The file is placed in the cache directory. FileProvider.getUriForFile throws if
                // that directory is not covered by the provider registered under this authority.
                val imageFileTemp = File(cacheDir, photoName)

                // The path is recorded before launch because the system camera writes only to the
                // given URI and returns no path.
                photoPath = imageFileTemp.absolutePath
                intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        this@FaceRecognitionActivity,
                        "com.privivio.littlecheckin.provider",
                        imageFileTemp
                    )
                )

                startActivityForResult(intent, 9)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo_path", photoPath)
    }

    override fun onDestroy() {
        // Disposing pending permission subscriptions here stops their actions from running against
        // a destroyed activity.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar's home arrow behaves like the back button.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A temperature result only changes data when the result is RESULT_OK and both extras are
        // present. The first student with a matching id is updated and the whole list is redrawn,
        // and an unmatched id changes nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val temperatureValue = data?.getStringExtra("temperature")
                val studentId = data?.getStringExtra("student_id")
                if (temperatureValue != null && studentId != null) {
                    adapter.data
                        .filterIsInstance<CheckinStudent>()
                        .firstOrNull { it.studentId == studentId }
                        ?.let { studentEntity ->
                            studentEntity.temperature = temperatureValue
                            adapter.notifyDataSetChanged()
                        }
                }
            }
        } else if (requestCode == 2) {
            // Remarks follow the same rules as temperature: RESULT_OK, both extras present, and
            // the first matching student is updated.
            if (resultCode == Activity.RESULT_OK) {
                val remarks = data?.getStringExtra("remarks")
                val studentId = data?.getStringExtra("student_id")
                if (remarks != null && studentId != null) {
                    adapter.data
                        .filterIsInstance<CheckinStudent>()
                        .firstOrNull { it.studentId == studentId }
                        ?.let { studentEntity ->
                            studentEntity.remarks = remarks
                            adapter.notifyDataSetChanged()
                        }
                }
            }
        } else if (requestCode == 3) {
            // The chosen student is looked up in viewModel.students by the returned id. If none
            // matches, the method returns without touching the list. resultCode is not consulted
            // here, so only the returned id decides the outcome.
            val studentId = data?.getStringExtra("student_id")
            val student = viewModel.students.find { studentEntity ->
                studentEntity.studentId == studentId
            } ?: return

            // The replacement row keeps the recognition result (face box and image) of the row it replaces.
            student.result = pendingStudent?.result

            // setData replaces the row in place at the position recorded by onRootClicked.
            if (pendingPosition > -1) adapter.setData(pendingPosition, student)

        } else if (requestCode == 9) {
            // Any result other than RESULT_OK closes the screen, because without a photo there is
            // nothing to recognise.
            if (resultCode == Activity.RESULT_OK) {
                // Only CameraActivity returns a "camera" extra. For the system camera, the path
                // set before launch or restored from saved state is used.
                val photo = data?.getStringExtra("camera")
                if (photo != null) {
                    photoPath = photo
                }
                // image file of camera photo

                val imageFile = File(photoPath)
                // viewModel.photo receives a bitmap produced with Compressor's default settings,
                // separate from the smaller file that is uploaded below.
                viewModel.photo = Compressor(this).compressToBitmap(imageFile)

                // save photo option (Optional)
                if (appSettingsData.shouldPhotoBeSaveToGallery) {
                    val rejectAction = RejectAction()
                    val storagePermissionAction = StoragePermissionAction(this)
                    val rxPermissions = RxPermissions(this)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(PermissionResultConsumer(storagePermissionAction, this, rejectAction))
                            .addTo(compositeDisposable)
                    } else {
                        storagePermissionAction()
                    }
                }

                // image file of compressed camera photo
                val faceFile = Compressor(this)
                    .setQuality(85)
                    .setMaxWidth(2000)
                    .setMaxHeight(2000)
                    .compressToFile(imageFile)

                val fileUpload = FileUpload(faceFile)
                // The upload is marked pending before detectFace receives it, so its status starts
                // out as pending.
                fileUpload.uploadStatus = UploadPending()
                viewModel.detectFace(fileUpload)
            } else {
                finish()
            }
        }
    }
}
