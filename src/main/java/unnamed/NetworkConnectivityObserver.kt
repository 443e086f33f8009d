/*
 * Reacts to each connectivity update on the classrooms screen: logs the state, then shows the
 * cloud icon when connected and the no-wifi icon otherwise, hiding the other.
 */
package unnamed

import android.net.NetworkInfo
import android.view.View
import android.widget.ImageView
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.classrooms.ClassroomsActivity
import timber.log.Timber

class NetworkConnectivityObserver(private val activity: ClassroomsActivity) : (Connectivity) -> Unit {
    override fun invoke(connectivity: Connectivity) {
        Timber.d(
            "observeNetworkConnectivity onNext() called with: connectivity.state() = [${connectivity.state()}]"
        )

        if (connectivity.state() == NetworkInfo.State.CONNECTED) {
            activity.findViewById<ImageView>(R.id.imageViewCloud).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.imageViewCloudNoWifi).visibility = View.INVISIBLE

            // This runs on every CONNECTED update, not only the first one, and passes the
            // activity's composite disposable along.
            activity.trueTime.initTrueTime(activity.compositeDisposable)
        } else {
            // Any state other than CONNECTED, such as CONNECTING or DISCONNECTED, is shown as
            // offline.
            activity.findViewById<ImageView>(R.id.imageViewCloud).visibility = View.INVISIBLE
            activity.findViewById<ImageView>(R.id.imageViewCloudNoWifi).visibility = View.VISIBLE
        }
    }
}
