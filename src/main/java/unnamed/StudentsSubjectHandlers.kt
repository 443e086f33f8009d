package unnamed

import com.privivio.littlecheckin.data.job.BaseJobEvent
import com.privivio.littlecheckin.ui.students.StudentsViewModel
import timber.log.Timber

/**
 * A finished or failed job changes the classroom's pending state and what the server holds: reload
 * as the screen's pull to refresh does (the stored attendance, then the server's).
 */
class SubjectEventHandler(private val viewModel: StudentsViewModel) : (BaseJobEvent) -> Unit {
    override fun invoke(event: BaseJobEvent) {
        Timber.d("onNext() called with: baseJobEvent = [$event]")
        viewModel.loadClassroom()
    }
}

object SubjectErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "jobSubscription.subject onError()")
    }
}

object SubjectCompleteHandler : () -> Unit {
    override fun invoke() {
        Timber.d("jobSubscription.subject onComplete()")
    }
}
