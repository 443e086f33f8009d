/*
 * Lazily walks the owner's sequence and yields only items whose predicate result equals
 * matchValue. Both hasNext and next search on demand and cache the match in nextItem with state 1.
 * next then clears the cache and resets state to -1, so the following call searches again.
 */
package unnamed

import java.util.NoSuchElementException

internal class FilteringIterator<T>(private val owner: FilteringSequence<T>) : Iterator<T> {
    private val iterator = owner.sequence.iterator()

    // -1 -- not computed yet
    //  0 -- end of iterator
    //  1 -- next item is known
    private var state = -1
    private var nextItem: T? = null

    private fun computeNext() {
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (owner.predicate(item) == owner.matchValue) {
                nextItem = item
                state = 1
                return
            }
        }
        // The source is used up, so later calls return false or throw without reading it again.
        state = 0
    }

    override fun hasNext(): Boolean {
        if (state == -1)
            computeNext()
        return state == 1
    }

    override fun next(): T {
        if (state == -1)
            computeNext()
        if (state == 0)
            throw NoSuchElementException()
        val result = nextItem
        nextItem = null
        state = -1
        return result as T
    }
}
