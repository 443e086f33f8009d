/*
 * Open provider whose io() builds a new IoDispatcher on every call.
 */
package unnamed

open class DefaultDispatcherProvider : DispatcherProvider() {
    override fun io(): Dispatcher {
        return IoDispatcher()
    }
}
