/*
 * A LogWriter whose methods all do nothing, so every message and throwable passed to it is
 * discarded.
 */
package unnamed

internal object NoOpLogger : LogWriter {
    override fun verbose(msg: String) {
    }

    override fun debug(msg: String) {
    }

    override fun warn(msg: String, throwable: Throwable) {
    }

    override fun info(msg: String) {
    }

    override fun error(msg: String, throwable: Throwable) {
    }

    override fun wtf(msg: String) {
    }
}
