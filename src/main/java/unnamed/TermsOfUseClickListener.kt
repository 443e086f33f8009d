package unnamed

import android.view.View
import com.privivio.littlecheckin.ui.settings.SettingsActivity
import com.privivio.littlecheckin.ui.visitor.privacypolicy.PrivacyPolicyActivity

/** Shows the terms the school serves, on the policy screen (the only document the app holds). */
class TermsOfUseClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(PrivacyPolicyActivity.createIntent(activity, 3))
    }
}
