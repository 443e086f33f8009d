/*
 * Camera screen for one student, identified by the "student_id" intent extra, that switches
 * between a live camera layout and a photo preview layout. Capture, switch, cancel and accept
 * clicks and camera events are handled by separate listener objects, and each one receives this
 * activity. The camera view follows the activity lifecycle. The permission callback opens the
 * camera once every requested permission has been granted.
 */
package com.privivio.littlecheckin.ui.common

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.privivio.littlecheckin.R
import com.otaliastudios.cameraview.CameraView
import unnamed.BaseActivity
import unnamed.CancelClickListener
import unnamed.AcceptClickListener
import unnamed.CameraEventListener
import unnamed.CaptureClickListener
import unnamed.SwitchClickListener

class CameraActivity : BaseActivity() {
    var studentId: String? = null
    var pendingPhotoPath: String? = null

    fun showPreview(show: Boolean) {
        // The two layouts always get opposite visibilities. For example, showPreview(true) hides
        // the camera layout and shows the preview.
        findViewById<ConstraintLayout>(R.id.constraintLayoutCamera).visibility = if (show) View.GONE else View.VISIBLE
        findViewById<ConstraintLayout>(R.id.constraintLayoutPreview).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        // Stays null when the extra is absent.
        studentId = intent.getStringExtra("student_id")

        // Starts in camera mode, with the preview hidden.
        showPreview(false)

        // Lets the camera view open and close itself as the activity moves through its lifecycle.
        findViewById<CameraView>(R.id.cameraView).setLifecycleOwner(this)
        findViewById<CameraView>(R.id.cameraView).addCameraListener(CameraEventListener(this))

        findViewById<Button>(R.id.buttonCapture).setOnClickListener(CaptureClickListener(this))
        findViewById<Button>(R.id.buttonSwitch).setOnClickListener(SwitchClickListener(this))
        findViewById<Button>(R.id.buttonCancel).setOnClickListener(CancelClickListener(this))
        findViewById<Button>(R.id.buttonAccept).setOnClickListener(AcceptClickListener(this))
    }

    /**
     * An empty grantResults array (an interrupted request) counts as a cancellation, not a grant.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Open the camera only when every requested permission was granted.
        if (grantResults.isNotEmpty() && grantResults.fold(true) { acc, i -> acc && i == PackageManager.PERMISSION_GRANTED }) {
            // Skips open() when the lifecycle binding has already opened the camera.
            if (!findViewById<CameraView>(R.id.cameraView).isOpened) {
                findViewById<CameraView>(R.id.cameraView).open()
            }
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
