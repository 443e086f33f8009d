package unnamed

import androidx.lifecycle.Observer
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import timber.log.Timber

/**
 * The form has no progress view; the loading state is only logged.
 */
class LoadingObserver(private val activity: NewVisitorActivity) : Observer<Boolean> {
    override fun onChanged(loading: Boolean?) {
        Timber.d("loading = $loading in ${activity.localClassName}")
    }
}
