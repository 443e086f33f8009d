package unnamed

import androidx.lifecycle.Observer
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.ui.remarks.RemarksActivity

/**
 * Picks the screen's student out of the loaded classroom.
 */
class ClassroomObserver(private val activity: RemarksActivity) : Observer<Classroom> {
    override fun onChanged(classroom: Classroom?) {
        activity.student = classroom?.students?.find { it.id == activity.studentId }
    }
}
