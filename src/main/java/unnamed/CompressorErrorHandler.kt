package unnamed

import android.widget.Toast
import com.privivio.littlecheckin.ui.visitor.signinout.SignInOutActivity

class CompressorErrorHandler(
    private val activity: SignInOutActivity
) : (Throwable) -> Unit {
    /**
     * Logs the failure and shows a long toast; nothing is rethrown.
     */
    override fun invoke(throwable: Throwable) {
        nz5.d.d(throwable, "Compressor onError(): %s", throwable.localizedMessage)
        Toast.makeText(activity, "Something wrong with your default camera app!", Toast.LENGTH_LONG).show()
    }
}
