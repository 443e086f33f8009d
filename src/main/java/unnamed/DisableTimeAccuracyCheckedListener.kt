package unnamed

import android.widget.CompoundButton
import com.privivio.littlecheckin.ui.settings.SettingsActivity

/** Stores whether the device clock is used instead of network time. */
class DisableTimeAccuracyCheckedListener(private val activity: SettingsActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.appSettingsData.disableTimeAccuracy = isChecked
    }
}
