/*
 * Logs a loaded classroom, posts it (null included) to loadedClassroom, then triggers both
 * attendance loads.
 */
package unnamed

import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.ui.students.StudentsViewModel
import timber.log.Timber

class ClassroomLoadedHandler(val viewModel: StudentsViewModel) : Function1<Classroom?, Unit> {
    override fun invoke(classroom: Classroom?) {
        Timber.d("loadClassroom() onSuccess() called with: classroom = [${classroom}]")

        // postValue works from any thread; observers see the value later on the main thread, and
        // only the latest one if several posts are queued.
        viewModel.loadedClassroom.postValue(classroom)

        // Then the classroom's attendance: the stored copy first, then the server's.
        viewModel.loadClassroomAttendance()
        viewModel.refreshClassroomAttendance()
    }
}
