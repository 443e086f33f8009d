package unnamed

import android.app.Activity
import io.reactivex.functions.Consumer

/** Runs action when the permission was granted, actionReject when it was refused. */
open class PermissionResultConsumer(
    private val action: () -> Unit,
    private val activity: Activity,
    private val actionReject: () -> Unit
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) action() else actionReject()
    }
}
