package unnamed

import android.widget.CompoundButton
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import timber.log.Timber

/**
 * The box is read on submit; a change is only logged.
 */
class PrivacyPolicyCheckedListener(private val activity: NewVisitorActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Timber.d("privacy policy accepted = $isChecked in ${activity.localClassName}")
    }
}
