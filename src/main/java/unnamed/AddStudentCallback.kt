/*
 * Function object taking a student id, name and profile image. It builds a Student in the
 * activity's current classroom and passes it to the activity's onStudentClick.
 */
package unnamed

import com.privivio.littlecheckin.data.student.Student
import com.privivio.littlecheckin.ui.students.StudentsActivity

class AddStudentCallback(val studentsActivity: StudentsActivity) : (
    String,
    String,
    String
) -> Unit {
    override fun invoke(
        studentId: String,
        name: String,
        profileImage: String
    ) {
        // The classroom comes from the activity at call time, not at construction, so a later
        // classroom change on the activity is picked up.
        val classroomId = studentsActivity.classroomId

        val student = Student(
            id = studentId,
            name = name,
            classroomId = classroomId,
            profileImage = profileImage
        )

        studentsActivity.onStudentClick(student)
    }

}
