/*
 * Abstract coroutine scope that leaves coroutineContext for subclasses to supply.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

abstract class BaseCoroutineScope : CoroutineScope
