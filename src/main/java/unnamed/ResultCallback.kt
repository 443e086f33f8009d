package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity

/**
 * A finished sign-in closes the new-visitor form, as request 9 does in onActivityResult.
 */
class ResultCallback(private val activity: NewVisitorActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.finish()
        }
    }
}
