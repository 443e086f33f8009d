/*
 * Declares a writable byte sink that is both a Sink and a NIO WritableByteChannel. Each write
 * method returns the sink itself so calls can be chained, flush may throw IOException, and
 * buffer() returns a Buffer.
 */
package unnamed

import java.io.IOException
import java.nio.channels.WritableByteChannel

interface ByteSink : Sink, WritableByteChannel {
    fun writeUtf8(string: String): ByteSink

    fun writeDecimalLong(value: Long): ByteSink

    fun writeInt(i: Int): ByteSink

    fun writeShort(s: Int): ByteSink

    fun writeByte(b: Int): ByteSink

    fun write(source: ByteArray): ByteSink

    fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink

    fun writeByteString(byteString: ByteString): ByteSink

    @Throws(IOException::class)
    override fun flush()

    fun emitCompleteSegments(): ByteSink

    fun writeAll(source: Source): Long

    fun emit(byteCount: Long): ByteSink
    fun buffer(): Buffer
}
