package unnamed

import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.checkinout.CheckInOutWorker
import com.privivio.littlecheckin.ui.checkinout.CheckInOutActivity
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.io.File
import org.reactivestreams.Publisher
import timber.log.Timber

/**
 * Takes the compressed photo (or the original when compression failed) into the check-in, stores
 * it as pending and enqueues CheckInOutWorker, which uploads the photo and sends the check-in.
 */
class CheckInOutPhotoMapper(
    private val checkInOut: CheckInOut,
    private val activity: CheckInOutActivity
) : Function<File, Publisher<CheckInOut>> {
    override fun apply(compressedFile: File): Publisher<CheckInOut> = Flowable.fromCallable {
        Timber.d("Compressor onNext() called with: compressedFile = [$compressedFile]")
        checkInOut.photoFilePath = compressedFile.absolutePath
        activity.viewModel.classroomAttendanceRepository.insertCheckIn(checkInOut)
        activity.viewModel.workManager.enqueue(CheckInOutWorker.getOneTimeWorkRequest(checkInOut))
        checkInOut
    }
}
