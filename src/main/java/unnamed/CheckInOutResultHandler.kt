/*
 * When the check-in has been queued, marks the result as OK and closes the check-in screen.
 */
package unnamed

import android.app.Activity
import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.ui.checkinout.CheckInOutActivity
import io.reactivex.functions.Consumer
import timber.log.Timber

/** The check-in is stored and queued: the screen closes with RESULT_OK. */
class CheckInOutResultHandler(
    private val activity: CheckInOutActivity,
    private val checkInOut: CheckInOut
) : Consumer<CheckInOut> {
    /**
     * Logs the check-in this handler was built with, not the queued argument, then ends the
     * screen.
     */
    override fun accept(queued: CheckInOut) {
        Timber.d("checkInOut queued: checkInOut = [$checkInOut]")
        // Set before finish so the caller receives RESULT_OK when the activity closes.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
