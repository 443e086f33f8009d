package unnamed

import com.privivio.littlecheckin.data.temperature.Temperature
import com.privivio.littlecheckin.data.temperature.TemperatureWorker
import com.privivio.littlecheckin.ui.temperature.TemperatureViewModel
import io.reactivex.functions.Action

/**
 * The body of the view model's postTemperature: keeps the reading as pending, then queues the
 * worker that sends it.
 */
class PostTemperatureAction(
    private val viewModel: TemperatureViewModel,
    private val temperature: Temperature
) : Action {
    override fun run() {
        viewModel.classroomAttendanceRepository.insertTemperature(temperature)
        val workRequest = TemperatureWorker.getOneTimeWorkRequest(temperature)
        viewModel.workManager.enqueue(workRequest)
    }
}
