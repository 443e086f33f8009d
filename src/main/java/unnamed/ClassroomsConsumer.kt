/*
 * Hands the classrooms loaded for the student search to its view model.
 */
package unnamed

import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.ui.search.StudentSearchViewModel
import io.reactivex.functions.Consumer

/** Publishes the loaded classrooms to the search screen. */
class ClassroomsConsumer(private val viewModel: StudentSearchViewModel) : Consumer<List<Classroom>> {
    override fun accept(classrooms: List<Classroom>) {
        // Replaces the whole list. An empty list is published as it is.
        viewModel.classrooms.value = classrooms
    }
}
