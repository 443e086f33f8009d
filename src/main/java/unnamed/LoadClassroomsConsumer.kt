package unnamed

import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorViewModel

/**
 * Posts the classrooms loaded from the server (staff first) and ends the loading state.
 */
class LoadClassroomsConsumer(private val viewModel: NewVisitorViewModel) : (List<Classroom>) -> Unit {
    override fun invoke(classrooms: List<Classroom>) {
        viewModel.classrooms.postValue(classrooms)
        viewModel.loading.postValue(false)
    }
}
