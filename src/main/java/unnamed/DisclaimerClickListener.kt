/*
 * On click, opens the disclaimer screen on top of the temperature screen.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.privivio.littlecheckin.ui.temperature.DisclaimerActivity
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity

/**
 * Opens the thermometer disclaimer.
 */
class DisclaimerClickListener(private val activity: TemperatureActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, DisclaimerActivity::class.java))
    }
}
