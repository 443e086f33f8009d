/*
 * Iterates a ViewGroup's children by index. remove() drops the last returned child and steps index
 * back, so the child that shifts into its place is not skipped.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(val group: ViewGroup) : MutableIterator<View> {
    var index = 0

    override fun hasNext(): Boolean {
        return index < group.childCount
    }
    override fun next(): View {
        val view = group.getChildAt(index++)
        return view ?: throw IndexOutOfBoundsException()
    }
    override fun remove() {
        group.removeViewAt(--index)
    }
}
