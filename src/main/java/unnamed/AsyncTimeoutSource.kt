/*
 * Wraps a Source so that each read and close runs inside an AsyncTimeout window, opened with
 * enter() and closed with exit(). When exit() reports true, the outcome becomes the timeout's
 * exception instead of the plain result.
 */
package unnamed

import java.io.IOException

class AsyncTimeoutSource(val timeout: AsyncTimeout, val source: Source) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        timeout.enter()
        val result: Long = try {
            try {
                source.read(sink, byteCount)
            } catch (e: IOException) {
                // An IOException is replaced by a timeout exception that wraps it when exit()
                // reports true, and is rethrown unchanged otherwise.
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        // A read that succeeded is still turned into a timeout exception, with no cause, when
        // exit() reports true afterwards.
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
        return result
    }

    override fun timeout(): Timeout {
        return timeout
    }

    /**
     * Uses the same enter, exit and wrap pattern as read, so a slow close is treated the same way
     * as a slow read.
     */
    override fun close() {
        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) {
            throw timeout.newTimeoutException(null)
        }
    }

    override fun toString(): String {
        return "AsyncTimeout.source($source)"
    }
}
