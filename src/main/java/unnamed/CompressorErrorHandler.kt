/*
 * Handles a failed image compression on the sign-in/out screen. It logs the error and shows the
 * user a long toast about the camera app.
 */
package unnamed

import timber.log.Timber
import android.widget.Toast
import com.privivio.littlecheckin.ui.visitor.signinout.SignInOutActivity

class CompressorErrorHandler(
    private val activity: SignInOutActivity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Compressor onError(): %s", throwable.localizedMessage)
        Toast.makeText(activity, "Something wrong with your default camera app!", Toast.LENGTH_LONG).show()
    }
}
