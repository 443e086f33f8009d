/*
 * Runs a sign-in. It builds a one-time work request for the record and mode, stamps the request id
 * on the record, inserts the record, enqueues the work, then publishes a local sign-in event and
 * posts success.
 */
package unnamed

import com.privivio.littlecheckin.data.signin.SignInWorker
import com.privivio.littlecheckin.data.signinout.LocalSignInOutEvent
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.ui.visitor.signinout.SignInOutViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Body of SignInOutViewModel.signIn: queues the sign-in work request, stores the record
 * and publishes a sign-in event.
 */
class SignInSuspendLambda(
  private val signInOut: SignInOut,
  private val signInMode: String?,
  private val viewModel: SignInOutViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val oneTimeWorkRequest = SignInWorker.getOneTimeWorkRequest(signInOut, signInMode)
    // The id is set before the insert, so the stored record carries the id of the work that is
    // queued next.
    signInOut.signInWorkRequestId = oneTimeWorkRequest.id.toString()
    viewModel.signInOutRepository.insert(signInOut)
    viewModel.workManager.enqueue(oneTimeWorkRequest)
    viewModel.eventBus.subject.onNext(LocalSignInOutEvent())
    viewModel.signInSuccess.postValue(true)
  }
}
