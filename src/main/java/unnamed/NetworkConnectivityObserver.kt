package unnamed

import android.view.View
import android.widget.ImageView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.classrooms.ClassroomsActivity

/**
 * Keeps the two cloud icons in step: exactly one is visible. INVISIBLE keeps its layout space.
 * Each connected event starts initTrueTime again on the activity's compositeDisposable.
 */
class NetworkConnectivityObserver(private val activity: ClassroomsActivity) : (NetworkConnectivity) -> Unit {
    override fun invoke(connectivity: NetworkConnectivity) {
        loggerInstance.log(
            "observeNetworkConnectivity onNext() called with: connectivity.state() = [${connectivity.state()}]"
        )

        if (connectivity.isConnected()) {
            activity.findViewById<ImageView>(R.id.imageViewCloud).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.imageViewCloudNoWifi).visibility = View.INVISIBLE

            activity.trueTime.initTrueTime(activity.compositeDisposable)
        } else {
            activity.findViewById<ImageView>(R.id.imageViewCloud).visibility = View.INVISIBLE
            activity.findViewById<ImageView>(R.id.imageViewCloudNoWifi).visibility = View.VISIBLE
        }
    }
}
