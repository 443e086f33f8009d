package unnamed

import android.app.Activity
import com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationActivity

/**
 * After the visitor's sign-in is handed to the repository, the caller gets RESULT_OK.
 */
class SignInCompletion(val activity: HealthDeclarationActivity) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
