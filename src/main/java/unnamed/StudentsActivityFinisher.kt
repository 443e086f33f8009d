/*
 * Function object that finishes the given StudentsActivity when it is invoked as a () -> Unit
 * callback.
 */
package unnamed

import com.privivio.littlecheckin.ui.students.StudentsActivity

class StudentsActivityFinisher(
        private val activity: StudentsActivity
) :
        () -> Unit {
    override fun invoke() = activity.finish()
}
