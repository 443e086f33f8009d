/*
 * Creates a new VisitorListAdapter on each call; it serves as a lazy initializer.
 */
package unnamed

import com.privivio.littlecheckin.ui.visitor.visitorlist.VisitorListAdapter

object VisitorListAdapterFactory : Function0<VisitorListAdapter> {
    override fun invoke(): VisitorListAdapter = VisitorListAdapter()
}
