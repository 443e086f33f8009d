/*
 * Callable action that publishes the temperature as a job event on the activity's subject, then
 * finishes the activity, so the event is sent before the activity closes.
 */
package unnamed

import com.privivio.littlecheckin.data.temperature.Temperature
import com.privivio.littlecheckin.data.temperature.TemperatureJobEvent
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity

class SubmitTemperatureEvent(
    val activity: TemperatureActivity,
    val temperature: Temperature
) : () -> Unit {
    override fun invoke() {
        activity.jobSubscription.subject.onNext(TemperatureJobEvent(temperature))

        activity.finish()
    }
}
