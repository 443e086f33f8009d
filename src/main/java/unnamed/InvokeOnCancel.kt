/*
 * Adapts a plain function into a cancel handler: invoke and onCancel both pass the cause straight
 * to it.
 */
package unnamed

class InvokeOnCancel(
    private val handler: (Throwable?) -> Unit
) : CancelHandlerBase() {
    override fun invoke(cause: Throwable?) = handler.invoke(cause)
    override fun onCancel(cause: Throwable?) = handler.invoke(cause)
    override fun toString() = "InvokeOnCancel[" + handler.describe() + "@" + hexAddress() + "]"
}
