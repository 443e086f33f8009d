/*
 * Sink that reports a size of zero and does nothing on flush.
 */
package unnamed

object NullSink : Sink {

    override fun size(): Int {
        return 0
    }

    override fun flush() {
        // Nothing
    }
}
