package unnamed

import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The remarks screen's classroom: posts it, then loads today's stored attendance of the classroom
 * (completed with its students) and posts that.
 */
class ClassroomConsumer(private val viewModel: RemarksViewModel) : Consumer<Classroom> {
    override fun accept(classroom: Classroom) {
        Timber.d("loadClassroom subscribe() called with: classroom = [$classroom]")
        viewModel.classrooms.value = classroom
        viewModel.classroomAttendanceRepository.loadLocal(viewModel.classroomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ classroomAttendanceDTO ->
                classroomAttendanceDTO.updateStudents(classroom)
                viewModel.classroomAttendances.value = classroomAttendanceDTO
            }, RemarksErrorConsumer)
            .addTo(viewModel.disposables)
    }
}
