package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull to refresh reloads the visitors of the day from the server. */
class VisitorSwipeRefreshListener(private val fragment: VisitorListFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refresh()
    }
}
