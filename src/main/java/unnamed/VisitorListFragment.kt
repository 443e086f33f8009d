/*
 * Shows visitors in a pull-to-refresh RecyclerView fed by a VisitorViewModel held in the
 * activity's store, so all fragments of this class in one activity share it. onCreate picks the
 * CheckInMode from the arguments; onViewCreated wires the list, empty view, refresh and click
 * listeners, then observes signInOuts.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.visitor.VisitorViewModel

class VisitorListFragment : BaseFragment() {

    /**
     * Set only in onCreate when arguments exist; without arguments, reading it throws.
     */
    lateinit var visitorFragmentType: CheckInMode

    /**
     * Built once, on first access, by VisitorListAdapterFactory.
     */
    val visitorListAdapter by lazy(VisitorListAdapterFactory)

    /**
     * Store and factory both come from the host activity, so the first access needs the fragment
     * attached.
     */
    val viewModel: VisitorViewModel by createViewModelLazy(
        VisitorViewModel::class,
        ActivityViewModelStoreProducer(this),
        ActivityViewModelFactoryProducer(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key falls back to SIGN_IN_OUT; a name that is not in CheckInMode makes
            // valueOf throw.
            val fragmentType =
                it.getString("fragment_type", CheckInMode.SIGN_IN_OUT.name)

            visitorFragmentType = CheckInMode.valueOf(fragmentType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_visitor_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inflated with a null parent, so the layout_* attributes on empty_visitor's root are not
        // applied.
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.empty_visitor, null)

        // The list is shown on both pages, SIGN_IN_OUT and VISITOR_LIST.
        this.view?.findViewById<View>(R.id.recyclerView)!!.visibility = View.VISIBLE

        visitorListAdapter.setEmptyView(emptyView)

        // These !! calls throw if fragment_visitor_list lacks the ids; view is set here because
        // onCreateView returned it.
        this.view?.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager =
            LinearLayoutManager(context)

        this.view?.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = visitorListAdapter

        // The spinner shows immediately, before any signInOuts value has been observed.
        this.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing = true

        // A pull-to-refresh gesture is handled by VisitorSwipeRefreshListener, which receives this
        // fragment.
        this.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
            .setOnRefreshListener(
                VisitorSwipeRefreshListener(
                    this
                )
            )

        // Row clicks go to VisitorItemClickListener, which also receives this fragment.
        visitorListAdapter.setOnItemClickListener(
            VisitorItemClickListener(
                this
            )
        )

        // Observes with the fragment's view as lifecycle owner, so updates stop once the view is
        // destroyed.
        viewModel.signInOuts.observe(viewLifecycleOwner, VisitorPendingObserver(
            this
        ))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
