package unnamed

import android.view.View
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity

/**
 * The thermometer status button: tapping it (shown as "tap to pair" after a failure) tries again.
 */
class TemperatureStatusClickListener(private val activity: TemperatureActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.bluetoothThermometer.tapToPair()
    }
}
