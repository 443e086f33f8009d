package unnamed

import android.app.Activity

/** Without the camera (or storage) permission there is no photo to recognise: the screen closes. */
class PermissionRejectAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
