package unnamed

import java.io.Closeable
import java.io.IOException

interface Source : Closeable {
  /**
   * Moves at most byteCount bytes into sink and returns a Long count.
   */
  fun read(sink: Buffer, byteCount: Long): Long

  /** Returns the timeout for this source.  */
  fun timeout(): Timeout

  @Throws(IOException::class)
  override fun close()
}
