/*
 * A LiveData observer for the visitor list fragment that writes straight into the fragment's
 * adapter and layout.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.signinout.SignInOut

/** Shows the latest visitor list and ends the refresh spinner. */
class VisitorPendingObserver(private val fragment: VisitorListFragment) : Observer<List<SignInOut>> {
    override fun onChanged(signInOuts: List<SignInOut>?) {
        fragment.visitorListAdapter.setNewData(signInOuts)
        // The safe calls skip the spinner when the fragment has no view or the layout is not
        // found.
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }
}
