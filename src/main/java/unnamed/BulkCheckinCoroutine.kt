/*
 * Builds a bulk check-in request for the selected students, sends it through the view model's api
 * and publishes the outcome to checkinResult. Only after the call returns does it start
 * moveCheckinPhotoCoroutine, and any exception becomes an ERROR resource instead of propagating.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.privivio.littlecheckin.data.bulkcheckin.BulkCheckinRequest
import com.privivio.littlecheckin.data.bulkcheckin.Student
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

suspend fun FaceRecognitionViewModel.bulkCheckinCoroutine(students: List<CheckinStudent>) {
    val sourceUrl = amazonConfig.sourceUrl(fileUpload.key)

    // A single timestamp feeds every formatted field below, so date, hour, minute and offset all
    // describe the same instant.
    val dateEvent = trueTime.now()

    // These formatters use the device's default time zone, and Locale.US keeps the digits ASCII.
    val organisationDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateEvent)
    val organisationHour = SimpleDateFormat("HH", Locale.US).format(dateEvent)
    // The minute is sent as an Int, so "07" becomes 7, while the hour stays a zero-padded string
    // such as "09".
    val organisationMinute = SimpleDateFormat("mm", Locale.US).format(dateEvent).toInt()
    // The XXX pattern gives an offset such as "+08:00", or "Z" when the offset is zero.
    val offset = SimpleDateFormat("XXX", Locale.US).format(dateEvent)

    // Only selected students that end up with an organisation id are sent
    val studentsBulkCheckin = students.filter { it.isSelected }
        .map { student ->
            Student(
                student.attributes.find { it.isChecked }?.classroomId,
                student.remarks,
                0,
                student.temperature,
                student.studentId
            )
        }.filter { it.organisationId != null }

    val bulkCheckinRequest = BulkCheckinRequest(
        organisationDate,
        organisationHour,
        organisationMinute,
        offset,
        sourceUrl,
        studentsBulkCheckin,
        null
    )

    try {
        val result = api.bulkCheckIn(bulkCheckinRequest)

        // Launching this separately lets the success result be published without waiting for the
        // photo move.
        viewModelScope.launch(Dispatchers.IO) {
            moveCheckinPhotoCoroutine()
        }

        checkinResult.value = Resource(LoadStatus.SUCCESS, result, null)
        Timber.i("bulkCheckin() called")
    } catch (e: Exception) {
        checkinResult.value = Resource(LoadStatus.ERROR, null, e.localizedMessage)
        Timber.e("bulkCheckin() called with exception = $e")
    }
}
