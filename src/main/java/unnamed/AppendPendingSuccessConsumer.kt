/*
 * Terminal success step of the tick pages' pending chain, which closes the performance trace and
 * hands the attendance to the view model.
 */
package unnamed

import com.google.firebase.perf.metrics.Trace
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.ui.studentstickcheckin.StudentsTickCheckInViewModel
import io.reactivex.functions.Consumer

/** Stops the trace and publishes the completed attendance to the tick pages. */
class AppendPendingSuccessConsumer(
    private val trace: Trace,
    private val viewModel: StudentsTickCheckInViewModel
) : Consumer<ClassroomAttendanceDTO> {
    override fun accept(classroomAttendanceDTO: ClassroomAttendanceDTO) {
        trace.stop()
        // postValue lets this run off the main thread. The LiveData delivers on the main thread,
        // and if several values arrive before delivery, only the latest is delivered.
        viewModel.classroomAttendanceLiveData.postValue(classroomAttendanceDTO)
    }
}
