/*
 * When invoked, it adds the student stored on the activity through AddStudentCallback. This
 * happens only if a jump was requested, face recognition is off, and the id, name and profile
 * image are all non-null; otherwise it does nothing.
 */
package unnamed

import com.privivio.littlecheckin.ui.students.StudentsActivity

class JumpToStudentAction constructor(private val activity: StudentsActivity) : () -> Unit {
    override fun invoke() {
        if (activity.jumpToStudent && !activity.isFaceRecognition) {
            val studentId = activity.studentId
            val studentName = activity.studentName
            val studentProfileImage = activity.studentProfileImage
            val callback = AddStudentCallback(activity)
            if (studentId != null && studentName != null && studentProfileImage != null) {
                callback(studentId, studentName, studentProfileImage)
            }
        }
    }
}
