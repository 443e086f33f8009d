/*
 * Observer that passes the user from user events to the handler; any other argument is ignored.
 */
package unnamed

import java.util.Observable
import java.util.Observer

class StateObserver (private val handler: UserStateHandler) : Observer {
    override fun update(observable: Observable?, eventArg: Any?) {
        if (eventArg is BugsnagEvent.UserEvent) {
            handler.onUserChanged(eventArg.user)
        }
    }
}
