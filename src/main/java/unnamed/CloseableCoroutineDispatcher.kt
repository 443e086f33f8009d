/*
 * Base for coroutine dispatchers that can also be shut down through Closeable.close().
 */
package unnamed

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher

abstract internal class CloseableCoroutineDispatcher : CoroutineDispatcher(), Closeable
