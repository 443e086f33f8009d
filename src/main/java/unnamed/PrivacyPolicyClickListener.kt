package unnamed

import android.app.Activity
import android.view.View
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import com.privivio.littlecheckin.ui.visitor.privacypolicy.PrivacyPolicyActivity

/**
 * Opens the visitor privacy policy. From the new-visitor form it is opened for result 1, so
 * accepting ticks the form's box (as PrivacyPolicySpan does); elsewhere it is only shown.
 */
class PrivacyPolicyClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity is NewVisitorActivity) {
            activity.startActivityForResult(PrivacyPolicyActivity.createIntent(activity, 1), 1)
        } else {
            activity.startActivity(PrivacyPolicyActivity.createIntent(activity, 3))
        }
    }
}
