/*
 * Checks a fetched organization against the stored one and reacts. A missing body or a changed
 * code pushes true to the view model's logOut subject. A matching code stores the organization,
 * sets up the time zone and starts a background fetch of that organization's questions. That fetch
 * is added to the view model's composite disposable, so it is disposed together with it.
 */
package unnamed

import com.privivio.littlecheckin.data.organization.Organization
import com.privivio.littlecheckin.ui.visitor.VisitorViewModel
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber

class AuthenticateSchoolObserver(
    private val visitorViewModel: VisitorViewModel
) : Function1<Response<Organization>, Unit> {

    override fun invoke(outcome: Response<Organization>) {
        val isCodeChanged: Boolean
        val response = outcome.body()

        // This is also true when the body is null. Only a non-null body whose code equals the
        // stored code gives false.
        isCodeChanged = !(response?.code == visitorViewModel.organizationData.load().code && response != null)

        if (isCodeChanged) {
            visitorViewModel.preferenceSubscription.logOut.onNext(true)
        } else {
            // The !! holds because isCodeChanged is false only when response is non-null.
            visitorViewModel.organizationData.save(response!!)
            visitorViewModel.trueTime.initZoneId()
            Timber.d("authenticateSchool() onNext() called with: response school code = [${response.code}] and then isCodeChanged = $isCodeChanged")
            // The school's visitor questions, kept for the new-visitor form (NewVisitorActivity).
            visitorViewModel.compositeDisposable.add(
                visitorViewModel.api.travelDeclarationQuestions(response.id)
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onError = { Timber.e(it, "travelDeclarationQuestions() onError()") },
                        onNext = { questions -> questions.body()?.let { visitorViewModel.organizationData.save(it) } }
                    )
            )
        }
    }
}
