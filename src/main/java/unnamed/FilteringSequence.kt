package unnamed

/**
 * Yields the items of [sequence] for which [predicate] returns [matchValue].
 */
internal class FilteringSequence<T>(
    internal val sequence: Sequence<T>,
    internal val matchValue: Boolean,
    internal val predicate: (T) -> Boolean
) : Sequence<T> {

    /**
     * Each call builds a new iterator, starting a new pass over sequence.
     */
    override fun iterator(): Iterator<T> = FilteringIterator(this)
}
