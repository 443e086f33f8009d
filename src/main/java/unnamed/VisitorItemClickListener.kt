/*
 * Handles clicks on the visitor list adapter: the tapped row's data is serialized with Gson and
 * passed to the details screen.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.privivio.littlecheckin.ui.visitor.details.VisitorDetailsActivity
import com.privivio.littlecheckin.ui.visitor.visitorlist.VisitorListAdapter

/** A tapped visitor opens its details, handed over as the JSON extra "sign_in_out". */
class VisitorItemClickListener(private val fragment: VisitorListFragment) :
    VisitorListAdapter.OnItemClickListener {
    override fun onItemClick(adapter: VisitorListAdapter, view: View, position: Int) {
        val intent = Intent(fragment.requireContext(), VisitorDetailsActivity::class.java)
        // A new Gson is made on each click; position must index adapter.data, or the lookup
        // throws.
        intent.putExtra("sign_in_out", Gson().toJson(adapter.data[position]))
        fragment.startActivity(intent)
    }
}
