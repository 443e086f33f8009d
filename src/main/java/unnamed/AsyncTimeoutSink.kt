/*
 * Wraps a sink so that each write chunk, flush and close runs between enter and exit on the async
 * timeout. When exit reports that the deadline passed, the call fails with the timeout's
 * exception, and a thrown IOException becomes its cause. Writes are cut into segment-aligned
 * chunks, so a long write gets a fresh timeout window per chunk instead of one window for the
 * whole byte count.
 */
package unnamed

import java.io.IOException

class AsyncTimeoutSink(val asyncTimeout: AsyncTimeout, val sink: Sink) : Sink {

    override fun write(source: Buffer, byteCount: Long) {
        // Rejects a byteCount larger than the buffer before walking its segments, so the head and
        // next dereferences below see enough data.
        CoroutineUtils.checkOffsetAndCount(source.size, 0L, byteCount)

        var remaining = byteCount
        while (remaining > 0) {
            var toWrite = 0L
            var s = source.head!!
            // Adds whole segment sizes until the chunk reaches MIN_THRESHOLD or covers what is
            // left. For example, with 8192-byte segments and 100000 bytes remaining, eight
            // segments give 65536. With 10000 remaining, the second segment brings the total to
            // 16384, which is clamped to 10000.
            while (toWrite < MIN_THRESHOLD) {
                val segmentSize = s.limit - s.pos
                toWrite += segmentSize
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s.next!!
            }

            asyncTimeout.enter()
            try {
                try {
                    sink.write(source, toWrite)
                } catch (e: IOException) {
                    // An IOException that coincides with an expired deadline is reported as a
                    // timeout, with the original exception wrapped inside it.
                    throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
                }
            } catch (e: Throwable) {
                asyncTimeout.exit()
                throw e
            }
            // Even a write that succeeded fails if it overran the deadline, here with no cause
            // attached.
            if (asyncTimeout.exit()) {
                throw asyncTimeout.newTimeoutException(null)
            }
            // Only bytes already handed to the sink are subtracted, so the loop ends exactly at
            // byteCount.
            remaining -= toWrite
        }
    }

    override fun flush() {
        asyncTimeout.enter()
        try {
            try {
                sink.flush()
            } catch (e: IOException) {
                throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            asyncTimeout.exit()
            throw e
        }
        if (asyncTimeout.exit()) {
            throw asyncTimeout.newTimeoutException(null)
        }
    }

    override fun close() {
        asyncTimeout.enter()
        try {
            try {
                sink.close()
            } catch (e: IOException) {
                throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            asyncTimeout.exit()
            throw e
        }
        if (asyncTimeout.exit()) {
            throw asyncTimeout.newTimeoutException(null)
        }
    }

    override fun timeout(): Timeout {
        return asyncTimeout
    }

    override fun toString(): String = "AsyncTimeout.sink($sink)"

    companion object {
        /**
         * Writes are split on segment boundaries into chunks of at least this many bytes (or the rest),
         * each written under its own timeout.
         */
        private const val MIN_THRESHOLD = 65536L
    }
}
