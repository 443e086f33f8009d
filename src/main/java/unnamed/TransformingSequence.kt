package unnamed

/**
 * A sequence that returns the values from the underlying [sequence] that are transformed by the given [transformer] function.
 */
internal class TransformingSequence<T, R>
            (private val sequence: Sequence<T>,
            private val transformer: Function1<T, R>) : Sequence<R> {


    /**
     * Each call wraps a fresh source iterator, so this can be iterated again if the source allows
     * it.
     */
    override fun iterator(): Iterator<R> {
        return TransformingIterator()
    }

    private inner class TransformingIterator: Iterator<R> {
        private val iterator = sequence.iterator()

        override fun next(): R {
            // The transform runs lazily, once per next() call, and is never cached.
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
