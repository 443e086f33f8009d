package unnamed

import androidx.fragment.app.FragmentActivity
import io.reactivex.functions.Consumer

/**
 * Hears a permission request's answer: runs action when granted, actionReject otherwise.
 */
open class PermissionResultConsumer(
    private val action: () -> Unit,
    private val fragmentActivity: FragmentActivity,
    private val actionReject: () -> Unit
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) action() else actionReject()
    }
}
