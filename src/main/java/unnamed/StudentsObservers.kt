package unnamed

import androidx.lifecycle.Observer
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO
import com.privivio.littlecheckin.ui.students.StudentsActivity
import kotlinx.android.synthetic.main.activity_students.*
import timber.log.Timber

/** Lists the classroom's students, sorted by name, with their attendance of the day. */
class StudentsSuccessObserver(private val activity: StudentsActivity) : Observer<ClassroomAttendanceDTO> {
    override fun onChanged(dto: ClassroomAttendanceDTO?) {
        activity.swipeRefreshLayout.isRefreshing = false
        dto ?: return
        activity.studentsAdapter.students = dto.classroom?.students.orEmpty().sortedWith(StudentNameComparator())
        activity.studentsAdapter.classroomAttendance = dto
        activity.studentsAdapter.notifyDataSetChanged()
    }
}

/** A failed load only stops the refresh spinner; the list keeps what it shows. */
class StudentsErrorObserver(private val activity: StudentsActivity) : Observer<Throwable> {
    override fun onChanged(error: Throwable?) {
        Timber.e(error, "students load failed")
        activity.swipeRefreshLayout.isRefreshing = false
    }
}
