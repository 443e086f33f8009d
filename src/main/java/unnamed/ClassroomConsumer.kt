package unnamed

import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The remarks screen's classroom: posts it, then loads today's stored attendance of the classroom;
 * AttendanceSubscriber completes it with the students and what is still pending, and posts it.
 */
class ClassroomConsumer(private val viewModel: RemarksViewModel) : Consumer<Classroom> {
    override fun accept(classroom: Classroom) {
        Timber.d("loadClassroom subscribe() called with: classroom = [$classroom]")
        viewModel.classrooms.value = classroom
        viewModel.classroomAttendanceRepository.loadLocal(viewModel.classroomId)
            .subscribeOn(Schedulers.io())
            .subscribe(AttendanceSubscriber(viewModel), RemarksErrorConsumer)
            .addTo(viewModel.disposables)
    }
}
