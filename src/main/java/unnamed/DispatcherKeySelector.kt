/*
 * Returns a coroutine context element cast to th5, or null for any other element.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal object DispatcherKeySelector :
    Function1<CoroutineContext.Element, th5?> {
    override fun invoke(element: CoroutineContext.Element): th5? {
        return element as? th5
    }
}
