/*
 * On first creation the screen opens a camera: the in-app one when
 * appSettingsData.alternativeCamera is set, otherwise the system camera writing into a cache file.
 * The photo path that comes back is compressed on the io thread. The result is handed to
 * CompressedFileHandler on the main thread, which has the ViewModel submit the record. When
 * signInSuccess turns true, or request 4 comes back OK, the screen finishes with RESULT_OK. Any
 * cancelled result closes it without a result.
 */
package com.privivio.littlecheckin.ui.visitor.signinout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.ui.common.CameraActivity
import id.zelory.compressor.Compressor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber
import unnamed.AppColorConfig
import unnamed.BaseActivity
import unnamed.CompressedFileHandler
import unnamed.CompressorErrorHandler

/**
 * Takes the visitor's photo, compresses it and then signs the visitor in (hasCheckedOut false) or
 * out (true) through CompressedFileHandler. Finishes with RESULT_OK once the record is queued, or
 * once the health declaration (request 4) has signed the visitor in.
 */
class SignInOutActivity : BaseActivity() {
    val viewModel: SignInOutViewModel by viewModels()
    var hasCheckedOut: Boolean = false
    var signInOut: SignInOut? = null
    var travelDeclarationResponses: String? = null
    private val compositeDisposable = CompositeDisposable()
    private var photoFilePath: String? = null

    @Inject
    lateinit var appColorConfig: AppColorConfig
    @Inject
    lateinit var appSettingsData: AppSettingsData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_out)
        appColorConfig.applyTo(this)
        // The record arrives as JSON in the intent. It stays null when the extra is missing.
        signInOut = intent.getStringExtra("sign_in_out")?.let { Gson().fromJson(it, SignInOut::class.java) }
        hasCheckedOut = intent.getBooleanExtra("has_checked_out", false)
        travelDeclarationResponses = intent.getStringExtra("travel_declaration_responses")
        // The system camera's photo path outlives a recreation of this screen while the camera is open.
        photoFilePath = savedInstanceState?.getString("photo_path")

        // Only a true value closes the screen; false or null leaves it open.
        viewModel.signInSuccess.observe(this, Observer {
            if (it == true) {
                setResult(RESULT_OK)
                finish()
            }
        })

        // The camera opens only on first creation. After a recreation, the pending camera result
        // is delivered to the new instance instead.
        if (savedInstanceState == null) {
            if (appSettingsData.alternativeCamera) {
                startActivityForResult(Intent(this, CameraActivity::class.java), 3)
            } else {
                launchCamera()
            }
        }
    }

    private fun launchCamera() {
        // Second-level timestamps keep file names distinct between photos taken at different
        // seconds.
        val timeStamp: String = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date())
        val photoFile = File(cacheDir, "visitor_$timeStamp.jpg")
        photoFilePath = photoFile.absolutePath
        // getUriForFile throws unless a FileProvider with exactly this authority is declared and
        // can serve cacheDir.
        val photoUri: Uri = FileProvider.getUriForFile(this, "com.privivio.littlecheckin.provider", photoFile)
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), 99)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo_path", photoFilePath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes: 3 in-app camera, 4 health declaration, 99 system camera.
        if (resultCode != RESULT_OK) {
            // Cancelling either camera or the declaration closes the screen, and the caller sees
            // RESULT_CANCELED.
            finish()
            return
        }
        when (requestCode) {
            // The in-app camera returns its file path in the "camera" extra. The system camera
            // writes to the path chosen in launchCamera.
            3 -> compress(data?.getStringExtra("camera"))
            99 -> compress(photoFilePath)
            4 -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun compress(path: String?) {
        Timber.d("compress() called with: path = $path")
        // No path means there is no photo to send, so the screen just closes.
        if (path == null) {
            finish()
            return
        }
        // The photo is written at quality 80 into filesDir with a "compressed_" prefix, so
        // visitor_x.jpg becomes compressed_visitor_x.jpg. The original in cacheDir is left as it
        // was.
        Compressor(this)
            .setQuality(80)
            .setDestinationDirectoryPath(filesDir.absolutePath)
            .compressToFileAsFlowable(File(path), "compressed_" + File(path).name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = CompressorErrorHandler(this), onNext = CompressedFileHandler(this))
            .addTo(compositeDisposable)
    }

    override fun onDestroy() {
        // Stops a compression still running so its handlers are not called on a destroyed screen.
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
