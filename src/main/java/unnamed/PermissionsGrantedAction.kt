package unnamed

import com.privivio.littlecheckin.ui.students.StudentsActivity
import timber.log.Timber

/** Runs once the students screen has the permissions its check-ins need; the screen carries on. */
class PermissionsGrantedAction(private val activity: StudentsActivity) : () -> Unit {
    override fun invoke() {
        Timber.d("Permissions granted for ${activity.classroomId}")
    }
}
