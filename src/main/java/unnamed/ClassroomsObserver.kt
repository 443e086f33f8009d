package unnamed

import android.widget.Spinner
import androidx.lifecycle.Observer
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity

/**
 * Fills the "who are you meeting" spinner with the staff: the pseudo-classroom whose id is the
 * organization's id. Without it the spinner stays empty.
 */
class ClassroomsObserver(private val activity: NewVisitorActivity) : Observer<List<Classroom>> {
    override fun onChanged(classrooms: List<Classroom>?) {
        val staff = classrooms?.firstOrNull { it.id == activity.organization.id }?.students.orEmpty()
        activity.staffSpinnerAdapter = StudentAdapter(staff, activity)
        activity.findViewById<Spinner>(R.id.spinnerWhoAreYouMeeting).adapter = activity.staffSpinnerAdapter
    }
}
