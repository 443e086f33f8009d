/*
 * Last step of the remarks screen's pending chain, which publishes the attendance the mappers
 * filled in.
 */
package unnamed

import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel
import io.reactivex.functions.Consumer

/** Publishes the completed attendance to the remarks screen. */
class AppendPendingConsumer(private val viewModel: RemarksViewModel) : Consumer<ClassroomAttendanceDTO> {
    /**
     * Replaces whatever attendance the screen held.
     */
    override fun accept(classroomAttendanceDTO: ClassroomAttendanceDTO) {
        viewModel.classroomAttendances.value = classroomAttendanceDTO
    }
}
