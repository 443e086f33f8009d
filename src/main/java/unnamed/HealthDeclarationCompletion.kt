/*
 * Finishes the health declaration screen: emits a check-in/out job event carrying the view model's
 * checkInOut, reports RESULT_OK, then closes the activity.
 */
package unnamed

import android.app.Activity
import com.privivio.littlecheckin.data.checkinout.CheckInOutJobEvent
import com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationActivity

internal class HealthDeclarationCompletion(val activity: HealthDeclarationActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.jobSubscription.subject.onNext(
            CheckInOutJobEvent(
                activity.viewModel.checkInOut
            )
        )

        // The result is set before finish() so it is delivered to the caller.
        activity.setResult(Activity.RESULT_OK)

        activity.finish()
    }
}
