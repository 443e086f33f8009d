/*
 * Orders elements, which must be Threads, by ascending id; any other element throws
 * ClassCastException.
 */
package unnamed

import java.util.Comparator

class ThreadIdComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = (o1 as Thread).id.compareTo((o2 as Thread).id)
}
