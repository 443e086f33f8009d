package unnamed

import android.widget.CompoundButton
import com.privivio.littlecheckin.data.app.AppMode
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity

/**
 * The auto/manual switch: shows the chosen input and keeps it as the stored input mode, which the
 * screen opens in next time (0 manual, 1 auto).
 */
class AutoManualCheckedListener(private val activity: TemperatureActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            activity.appSettingsData.currentTemperatureInputMode = AppMode.TEMPERATURE_INPUT_MODE_AUTO
            activity.initAutoUI()
        } else {
            activity.appSettingsData.currentTemperatureInputMode = AppMode.TEMPERATURE_INPUT_MODE_MANUAL
            activity.initManualUI()
        }
    }
}
