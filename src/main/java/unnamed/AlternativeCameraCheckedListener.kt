package unnamed

import android.widget.CompoundButton
import com.privivio.littlecheckin.ui.settings.SettingsActivity

/** Stores whether photos are taken with the in-app camera instead of the system camera app. */
class AlternativeCameraCheckedListener(private val activity: SettingsActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.appSettingsData.alternativeCamera = isChecked
    }
}
