package unnamed

import android.view.View
import com.privivio.littlecheckin.ui.settings.SettingsActivity

/** Tapping the device status pairs the thermometer again. */
class DeviceStatusClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.bluetoothThermometer.tapToPair()
    }
}
