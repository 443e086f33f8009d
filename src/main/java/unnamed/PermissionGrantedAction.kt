package unnamed

import timber.log.Timber

/** Camera permission granted on the face-recognition screen: the camera is opened by the screen itself. */
class PermissionGrantedAction : () -> Unit {
    override fun invoke() {
        Timber.d("camera permission granted")
    }
}
