/*
 * Turns the checked button of the temperature screen's digit radio group into an integer and
 * stores it on the activity as digitValue, read from the button's tag rather than its label.
 */
package unnamed

import android.widget.RadioButton
import android.widget.RadioGroup
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity

class TemperatureDigitListener : RadioGroup.OnCheckedChangeListener {
    private val activity: TemperatureActivity

    constructor(temperatureActivity: TemperatureActivity) {
        activity = temperatureActivity
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Each button in radioGroupDigit needs a numeric string tag, e.g. "7" gives 7; a missing
        // tag fails the cast and a non-numeric one fails toInt.
        activity.digitValue = (activity.findViewById<RadioGroup>(R.id.radioGroupDigit)
            .findViewById<RadioButton>(checkedId).tag as String).toInt()
    }
}
