/*
 * In the remarks chain, it replaces the loaded classroom with a Single of that classroom's stored,
 * unsent check-ins and check-outs.
 */
package unnamed

import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel
import io.reactivex.Single
import io.reactivex.functions.Function

/** Reads the classroom's check-ins that are stored but not yet sent. */
class AppendPendingFlatMapper(private val viewModel: RemarksViewModel) : Function<Classroom, Single<List<CheckInOut>>> {
    /**
     * The id comes from the view model's classroomId when apply runs, not from the emitted
     * classroom.
     */
    override fun apply(classroom: Classroom): Single<List<CheckInOut>> =
        viewModel.classroomAttendanceRepository.loadPendingCheckIns(viewModel.classroomId)
}
