/*
 * Passes a suspension point that resumes at once, then throws this exception.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun Exception.suspendAndThrow(): Nothing {
    suspendCoroutine<Unit> { it.resume(Unit) }
    throw this
}
