/*
 * Shows one student's check-in/out preview: it captures a photo, accepts a temperature and
 * remarks, and enables the check-in/out button only once the photo has rendered. State that must
 * survive recreation (photo path, temperature, remarks, attendance) lives in CheckInOutViewModel,
 * and loadCameraPhoto, showTemperature and showRemarks read it back into the views. Control
 * returns through onActivityResult, keyed by request code, from the entry screens, the in-app or
 * system camera and the check-in/out step. Orientation is locked before the camera starts and
 * unlocked by the Glide callbacks when the photo loads or fails.
 */
package com.privivio.littlecheckin.ui.checkinout

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.job.JobSubscription
import com.privivio.littlecheckin.ui.common.CameraActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber
import unnamed.AppColorConfig
import unnamed.AttendanceErrorConsumer
import unnamed.AttendanceLoadedConsumer
import unnamed.BaseToolbarActivity
import unnamed.CheckInOutClickListener
import unnamed.DiscardClickListener
import unnamed.DismissClickListener
import unnamed.PermissionResultConsumer
import unnamed.PhotoSaver
import unnamed.PreviewClickListener
import unnamed.RemarksClickListener
import unnamed.ScanCompletedListener
import unnamed.StudentAttendanceObserver
import unnamed.TemperatureClickListener
import unnamed.TrueTimeClock
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import unnamed.loadFile
import unnamed.loadUrl
import com.tbruyelle.rxpermissions2.RxPermissions

class CheckInOutActivity : BaseToolbarActivity() {
    val viewModel: CheckInOutViewModel by viewModels()
    /**
     * Holds only the storage-permission subscription and is disposed in onDestroy, unlike the
     * ViewModel's disposable, which lasts until onCleared.
     */
    private val compositeDisposable = CompositeDisposable()
    @Inject lateinit var trueTime: TrueTimeClock
    lateinit var studentId: String
    lateinit var studentName: String
    lateinit var studentProfileImage: String
    lateinit var classroomId: String
    lateinit var classroomName: String
    var isCheckIn = false
    @Inject lateinit var jobSubscription: JobSubscription
    @Inject lateinit var appSettingsData: AppSettingsData
    @Inject lateinit var appColorConfig: AppColorConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate() called with: savedInstanceState = [${savedInstanceState}]")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_out)

        // A missing extra becomes an empty string rather than null, so an empty studentId still
        // yields a photo filename that starts with an underscore.
        studentId = intent.getStringExtra("student_id") ?: ""
        studentName = intent.getStringExtra("student_name") ?: ""
        studentProfileImage = intent.getStringExtra("student_profile_image") ?: ""
        classroomId = intent.getStringExtra("classroom_id") ?: ""
        classroomName = intent.getStringExtra("classroom_name") ?: ""

        this.setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.also { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        findViewById<TextView>(R.id.textViewTitle).text = getString(R.string.preview)

        appColorConfig.applyTo(this)

        findViewById<TextView>(R.id.textViewName).text = studentName
        findViewById<TextView>(R.id.textViewClass).text = classroomName
        findViewById<ImageView>(R.id.imageViewPhoto).loadUrl(studentProfileImage, R.drawable.pict_default)

        // Stays disabled until Glide reports the photo ready in loadCameraPhoto; a cancelled
        // result for the check-in/out request enables it again.
        findViewById<Button>(R.id.buttonCheckInOut).isEnabled = false

        findViewById<ImageView>(R.id.imageViewPreview).setOnClickListener(PreviewClickListener(this))
        findViewById<LinearLayout>(R.id.linearLayoutTemperature).setOnClickListener(TemperatureClickListener(this))
        findViewById<LinearLayout>(R.id.linearLayoutRemarks).setOnClickListener(RemarksClickListener(this))

        findViewById<Button>(R.id.buttonCheckInOut).setOnClickListener(CheckInOutClickListener(this))

        Timber.d("loadClassroomAttendance() called with: classroomId = [$classroomId]")
        // The subscription belongs to the ViewModel's disposable, so a rotation does not cancel
        // the local load; it is disposed only when the ViewModel is cleared.
        viewModel.compositeDisposable.add(
            viewModel.classroomAttendanceRepository.loadLocal(classroomId)
                .subscribeOn(Schedulers.io())
                .subscribe(AttendanceLoadedConsumer(viewModel, classroomId), AttendanceErrorConsumer, Action {})
        )
        // Bound to this activity's lifecycle, so after recreation a new observer attaches and
        // receives the last attendance value again.
        viewModel.attendanceLiveData.observe(this, StudentAttendanceObserver(this))

        // The camera is launched only on a fresh start. After recreation, the ViewModel, which
        // outlives configuration changes, still holds photoFilePath for loadCameraPhoto below.
        if (savedInstanceState == null) {
            // The lock holds until a Glide callback in loadCameraPhoto sets
            // SCREEN_ORIENTATION_SENSOR; if the photo file never exists, neither callback runs and
            // the screen stays locked.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

            if (appSettingsData.alternativeCamera) {
                Timber.d("startCameraActivity() called")
                val cameraIntent = Intent(this, CameraActivity::class.java)
                cameraIntent.putExtra("student_id", studentId)
                startActivityForResult(cameraIntent, 3)
            } else {
                launchCamera()
            }
        }
        // On a fresh start photoFilePath is null or names a file the camera has not written yet,
        // so nothing shows; after recreation these calls redisplay the values kept in the
        // ViewModel.
        loadCameraPhoto()
        showTemperature()
        showRemarks()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            // The Up arrow goes through the same discard dialog as Back instead of finishing
            // directly.
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // temperature entry
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.temperature = data?.getStringExtra("temperature")
                    showTemperature()
                }
            }
            // remarks entry
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.remarks = data?.getStringExtra("remarks")
                    showRemarks()
                }
            }
            // alternative in-app camera
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.photoFilePath = data?.getStringExtra("camera")
                    if (appSettingsData.shouldPhotoBeSaveToGallery) {
                        saveImageToGallery()
                    } else {
                        loadCameraPhoto()
                    }
                } else {
                    // With no photo from the camera, there is nothing to preview and the activity
                    // finishes.
                    finish()
                }
            }
            // check in / check out
            4 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        finish()
                    }
                    Activity.RESULT_CANCELED -> {
                        // The button is enabled again so the check-in/out can be sent once more;
                        // any other result code leaves it as it is.
                        findViewById<Button>(R.id.buttonCheckInOut).isEnabled = true
                    }
                }
            }
            // system camera
            99 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The spinner appears only on the system-camera path and is hidden in
                    // onResourceReady.
                    findViewById<ProgressBar>(R.id.progressBarPreview).visibility = View.VISIBLE
                    if (appSettingsData.shouldPhotoBeSaveToGallery) {
                        saveImageToGallery()
                    } else {
                        loadCameraPhoto()
                    }
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Back never calls super, so leaving depends on the discard button's listener;
     * setCancelable(false) stops a tap outside or Back from dismissing the dialog.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.discard_photo)
            setMessage(R.string.discard_photo_msg)
            setCancelable(false)
            setPositiveButton(R.string.discard, DiscardClickListener(this@CheckInOutActivity))
            setNegativeButton(R.string.cancel, DismissClickListener)
        }
        builder.create().show()
    }

    /**
     * Copies the captured photo into the shared Pictures/SchoolPhotos folder, then shows it in the
     * preview. From Android 11 (R) on it writes through MediaStore; on earlier versions it first
     * requests WRITE_EXTERNAL_STORAGE and then passes the file path to PhotoSaver.
     */
    fun saveImageToGallery() {
        val version = Build.VERSION.SDK_INT
        var filename = URLUtil.guessFileName(viewModel.photoFilePath, null, null)

        if (version >= Build.VERSION_CODES.R) {
            // The JPEG is decoded and re-encoded at quality 100, so the gallery copy is a
            // recompression rather than a byte copy of the cached file.
            val bitmap = BitmapFactory.decodeFile(viewModel.photoFilePath)
            val imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val imageFolder = File(Environment.DIRECTORY_PICTURES, "SchoolPhotos")

            // MediaStore dates are in seconds.
            val now = System.currentTimeMillis() / 1000

            val newImage = ContentValues().apply {
                put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename)
                put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg")
                put(MediaStore.Images.ImageColumns.DATE_ADDED, now)
                put(MediaStore.Images.ImageColumns.DATE_MODIFIED, now)
                // byteCount is the decoded bitmap's memory size, not the JPEG's: a 1000×1000
                // ARGB_8888 bitmap gives 1000 × 1000 × 4 = 4,000,000.
                put(MediaStore.Images.ImageColumns.SIZE, bitmap.byteCount)
                put(MediaStore.Images.ImageColumns.WIDTH, bitmap.width)
                put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.height)
                // DIRECTORY_PICTURES is "Pictures", so this stores "Pictures/SchoolPhotos/".
                put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "$imageFolder${File.separator}")
                // While IS_PENDING is 1, MediaStore hides the entry from other apps; it is set
                // back to 0 only after the JPEG bytes are written.
                put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
            }

            // If insert returns null, !! throws a NullPointerException before anything is written.
            val newImageUri = contentResolver.insert(imageCollection, newImage)!!

            contentResolver.openOutputStream(newImageUri, "w").use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }

            // Clearing first means the update changes only IS_PENDING and leaves the other columns
            // as inserted.
            newImage.clear()
            newImage.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
            contentResolver.update(newImageUri, newImage, null, null)

            MediaScannerConnection.scanFile(
                this,
                arrayOf(File(Environment.getExternalStorageDirectory(), imageFolder.path).absolutePath),
                null,
                ScanCompletedListener
            )
        } else {
            // Ends with Unit so the lambda has type () -> Unit, matching onPermissionRejected for
            // PermissionResultConsumer.
            val onPermissionGranted = { PhotoSaver.savePhoto(this@CheckInOutActivity, viewModel.photoFilePath); Unit }
            val onPermissionRejected: () -> Unit = {}

            val rxPermissions = RxPermissions(this)
            if (version < Build.VERSION_CODES.R) {
                val permissionDisposable = rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(
                        PermissionResultConsumer(onPermissionGranted, this, onPermissionRejected)
                    )
                compositeDisposable.add(permissionDisposable)
            } else {
                onPermissionGranted()
            }
        }

        // This runs as soon as the save starts; on older versions the permission request is
        // asynchronous, so the preview can load before PhotoSaver has run.
        loadCameraPhoto()
    }

    /**
     * Sends the system camera to a new cacheDir file named studentId, underscore, a
     * yyyy_MM_dd_HH_mm_ss timestamp and .jpg; Locale.US keeps the digits ASCII. photoFilePath is
     * stored before launch so the ViewModel knows the file if the activity is recreated during
     * capture. The camera app receives a FileProvider content URI, because other apps cannot write
     * to cacheDir by plain file path.
     */
    fun launchCamera() {
        Timber.d("launchCamera() called")
        val photoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val timeStamp: String = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date())
        val filename = "${studentId}_$timeStamp.jpg"
        val photoFile: File = File(cacheDir, filename)
        viewModel.photoFilePath = photoFile.absolutePath
        val photoUri: Uri = FileProvider.getUriForFile(this, "com.privivio.littlecheckin.provider", photoFile)
        photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(photoIntent, 99)
    }

    /**
     * Does nothing when photoFilePath is null or the file is not there yet, which leaves the
     * button disabled and the orientation locked.
     */
    fun loadCameraPhoto() {
        Timber.d("loadCameraPhoto() called = ${viewModel.photoFilePath}")

        viewModel.photoFilePath?.also { photoFilePath ->
            val photoFile = File(photoFilePath)

            if (photoFile.exists()) {
                findViewById<ImageView>(R.id.imageViewPreview).loadFile(photoFile, object : RequestListener<Drawable> {
                    // Returning false from either callback lets Glide continue its normal
                    // handling, so the target still shows the image or the error drawable.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        findViewById<ProgressBar>(R.id.progressBarPreview).visibility = View.GONE
                        findViewById<Button>(R.id.buttonCheckInOut).isEnabled = true
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                        return false
                    }

                })
            }
        }
    }

    fun showRemarks() {
        // A null remarks value leaves the layout's text unchanged.
        if (viewModel.remarks != null) {
            findViewById<TextView>(R.id.textViewRemarks).text = viewModel.remarks
        }
    }

    fun showTemperature() {
        if (viewModel.temperature != null) {
            val temperature = viewModel.temperature!!.toDouble()
            findViewById<TextView>(R.id.textViewTemperature).text = String.format(Locale.US, "%.1f\u00B0C", temperature)

            // Colour bands: below 37.5 green, 37.5 up to but not including 38.5 orange, 38.5 and
            // above red. The colour uses the unrounded value, so 38.45 displays as 38.5°C yet
            // stays orange.
            val textColor = if (temperature < 37.5) {
                ContextCompat.getColor(this, R.color.temperature_record_green)
            } else if (temperature < 38.5) {
                ContextCompat.getColor(this, R.color.temperature_record_orange)
            } else {
                ContextCompat.getColor(this, R.color.temperature_record_red)
            }

            findViewById<TextView>(R.id.textViewTemperature).setTextColor(textColor)
        }
    }

    companion object {
        const val NO_CODE = 0
    }
}
