/*
 * Walks a `SparseArray`'s values in index order, ignoring their keys.
 */
package unnamed

import android.util.SparseArray

class SparseArrayIterator(private val array: SparseArray<Any>) : Iterator<Any?> {
    private var index: Int = 0

    override fun hasNext(): Boolean {
        return index < array.size()
    }

    override fun next(): Any? {
        // Going past the end is not guarded here, so callers must check `hasNext()` first.
        return array.valueAt(index++)
    }
}
