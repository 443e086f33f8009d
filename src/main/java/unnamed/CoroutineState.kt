/*
 * Lists three coroutine states: suspended, undecided and resumed, in that order.
 */
package unnamed

internal enum class CoroutineState {
    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED
}
