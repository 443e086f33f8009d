/*
 * Writes each captured picture to a JPEG in the cache directory named by capture time, then
 * records its path on CameraActivity and shows it in the preview. From there, Accept returns the
 * path and Cancel deletes the file.
 */
package unnamed

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.common.CameraActivity
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A taken picture is written to a file in the cache directory and shown for accepting or retaking.
 */
class CameraEventListener(private val activity: CameraActivity) : CameraListener() {
    override fun onPictureTaken(result: PictureResult) {
        // Names have one-second resolution, so a second capture within the same second reuses the
        // name and overwrites the file. Locale.US keeps the digits ASCII on any device locale.
        val name = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date())
        val file = File(activity.cacheDir, "$name.jpg")
        result.toFile(file) { photo ->
            Timber.d("onPictureTaken() written to [$photo]")
            // The callback gets null when the write fails, and then the path and screen stay as
            // they were.
            if (photo != null) {
                activity.pendingPhotoPath = photo.absolutePath
                activity.findViewById<ImageView>(R.id.imageViewPreview)
                    .setImageBitmap(BitmapFactory.decodeFile(photo.absolutePath))
                activity.showPreview(true)
            }
        }
    }
}
