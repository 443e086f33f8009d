package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical space between rows; the first row gets it above only with includeTopPadding.
 */
class ItemDecoration(
    private val space: Int,
    private val includeTopPadding: Boolean = true
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0 && !includeTopPadding) {
            outRect.top = 0
        } else {
            outRect.top = space
        }
        outRect.bottom = 0
    }
}
