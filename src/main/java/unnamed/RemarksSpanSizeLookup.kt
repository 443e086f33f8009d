/*
 * Sets grid span sizes on the remarks screen from each item's type.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.privivio.littlecheckin.ui.remarks.RemarksActivity

class RemarksSpanSizeLookup(val activity: RemarksActivity) :
    GridLayoutManager.SpanSizeLookup() {
    /**
     * Items of type 0 and 1, and unknown types, take 3 spans, while type 2 takes 1. A position
     * outside the adapter's items throws.
     */
    override fun getSpanSize(position: Int): Int {
        return when (activity.remarksAdapter.items[position].type) {
            0,
            1 -> 3
            2 -> 1
            else -> 3
        }
    }
}
