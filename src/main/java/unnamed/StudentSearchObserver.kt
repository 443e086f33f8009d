/*
 * Feeds the search screen: each emitted classroom list replaces the adapter's rows with one row
 * per student.
 */
package unnamed

import androidx.lifecycle.Observer
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.student.StudentSearchDTO
import com.privivio.littlecheckin.ui.search.StudentSearchActivity

/** Lists every student of the loaded classrooms, each with its classroom's name. */
class StudentSearchObserver(private val activity: StudentSearchActivity) : Observer<List<Classroom>> {
    override fun onChanged(classrooms: List<Classroom>?) {
        // Null classrooms, students or names fall back to empty, so nulls clear the list instead
        // of throwing.
        activity.studentSearchAdapter.setItems(
            classrooms.orEmpty().flatMap { classroom ->
                classroom.students.orEmpty().map { StudentSearchDTO(it, classroom.name.orEmpty()) }
            })
    }
}
