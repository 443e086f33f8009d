/*
 * Closes the face-recognition screen when the bulk check-in succeeds, or shows the error in a
 * short toast.
 */
package unnamed

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.Observer
import com.privivio.littlecheckin.data.bulkcheckin.BulkCheckinResponse
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionActivity

/** Bulk check-in done: the screen closes; on error the message shows. */
class CheckinResultObserver(private val activity: FaceRecognitionActivity) : Observer<Resource<BulkCheckinResponse>> {
    override fun onChanged(resource: Resource<BulkCheckinResponse>) {
        // LOADING and any other status leave the screen as it is.
        when (resource.status) {
            LoadStatus.SUCCESS -> {
                // Set before finish so the caller receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            // The screen stays open after an error, so the user can try again.
            LoadStatus.ERROR -> {
                // A null message shows an empty toast.
                Toast.makeText(activity, resource.message ?: "", Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }
}
