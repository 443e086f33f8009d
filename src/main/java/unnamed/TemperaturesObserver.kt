package unnamed

import com.privivio.littlecheckin.data.temperature.Temperature
import com.privivio.littlecheckin.ui.studentstickcheckin.preview.PreviewActivity

/** The temperature is queued (PreviewDetailObserver). */
class TemperaturesObserver(activity: PreviewActivity) : PreviewDetailObserver<Temperature>(activity)
