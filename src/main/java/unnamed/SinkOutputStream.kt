/*
 * An OutputStream that hands each written byte or byte range to the sink; flush and close do
 * nothing.
 */
package unnamed

import java.io.OutputStream

internal class SinkOutputStream(val sink: ko5) : OutputStream() {
    override fun write(b: Int) {
        sink.t0(b)
    }

    override fun toString(): String {
        return "${sink}.outputStream()"
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        sink.o0(data, offset, byteCount)
    }

    override fun flush() {
    }

    override fun close() {
    }
}
