/*
 * Cancellation callback that is both a linked-list node and a function.
 */
package unnamed

public abstract class CancelHandler : LinkedListNode(), (Throwable?) -> Unit {
    abstract fun onCancel(cause: Throwable?)
}
