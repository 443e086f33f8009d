package unnamed

import com.privivio.littlecheckin.data.visitor.VisitorData
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorViewModel
import timber.log.Timber

/**
 * Looks the entered NRIC up in today's visitors: a visitor with that NRIC who has not signed out
 * is posted (the form then signs them out); otherwise null is posted (a new sign-in).
 */
class VisitorsLoadedHandler(
    private val viewModel: NewVisitorViewModel,
    private val nric: String
) : (List<VisitorData>) -> Unit {
    override fun invoke(visitors: List<VisitorData>) {
        Timber.d("visitorRepository.all onSuccess() called with: ${visitors.size} visitors")
        viewModel.signedInVisitor.postValue(
            visitors.firstOrNull { it.visitor.nric == nric && it.visitor.checkOutAt == null }
        )
    }
}
