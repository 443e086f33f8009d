/*
 * The organization is loaded once, when the ViewModel is built, and decides whether the visitor is
 * asked the health questions. submitSignIn and submitSignOut both run on the IO dispatcher.
 * submitSignOut stamps the checkout time, builds the sign-out work request and stores the record
 * with that request's id. It then enqueues the work, tells other screens through the event bus,
 * and posts success.
 */
package com.privivio.littlecheckin.ui.visitor.signinout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.privivio.littlecheckin.data.signinout.LocalSignInOutEvent
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.data.signinout.SignInOutRepository
import com.privivio.littlecheckin.data.signinout.SignInOutSubscription
import com.privivio.littlecheckin.data.signout.SignOutWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.SignInSuspendLambda

/**
 * Stores a visitor's sign-in or sign-out and queues the worker that sends it; signInSuccess turns
 * true once it is queued.
 */
class SignInOutViewModel(
    val signInOutRepository: SignInOutRepository,
    val workManager: WorkManager,
    val eventBus: SignInOutSubscription,
    organizationData: OrganizationData
) : ViewModel() {
    val signInSuccess = MutableLiveData<Boolean>()
    var imageFilePath: String? = null
    /**
     * Read once here. A change to the organization later needs a new ViewModel.
     */
    private val organization = organizationData.load()
    /** The school asks visitors the health questions. */
    val needsHealthDeclaration: Boolean = organization.enableHealthDeclarationVisitor == "1"
    /** The school shows its Safe Entry code with the declaration. */
    val isSafeEntryEnabled: Boolean = !organization.safeEntryUrl.isNullOrBlank()
    /**
     * Exposes viewModelScope so callers outside this class can launch the suspend submits in a
     * scope cancelled with the ViewModel.
     */
    val coroutineScope get() = viewModelScope

    suspend fun submitSignIn(signInOut: SignInOut, travelDeclarationResponses: String?) =
        withContext(Dispatchers.IO) {
            // The sign-in steps are run by SignInSuspendLambda within this coroutine, with this
            // ViewModel passed in.
            SignInSuspendLambda(signInOut, travelDeclarationResponses, this@SignInOutViewModel).invoke(this)
        }

    suspend fun submitSignOut(signInOut: SignInOut) = withContext(Dispatchers.IO) {
        Timber.d("submitSignOut() called with: signInOut = $signInOut")
        signInOut.checkoutAt = System.currentTimeMillis()
        val oneTimeWorkRequest = SignOutWorker.getOneTimeWorkRequest(signInOut)
        // The request id is stored on the record before insert, so the saved row already names the
        // work that will send it.
        signInOut.signOutWorkRequestId = oneTimeWorkRequest.id.toString()
        signInOutRepository.insert(signInOut)
        workManager.enqueue(oneTimeWorkRequest)
        // Emitted after the insert, so listeners that reload the visitor list see the new
        // checkout.
        eventBus.subject.onNext(LocalSignInOutEvent())
        // postValue, because this runs on an IO thread, not the main thread.
        signInSuccess.postValue(true)
    }
}
