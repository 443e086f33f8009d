/*
 * Asks for camera permission through RxPermissions. Then it hands the outcome, along with the
 * granted and rejected callbacks, to `PermissionResultConsumer`.
 */
package unnamed

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable

class CameraPermissionRequest(
        private val fragmentActivity: FragmentActivity,
        private val compositeDisposable: CompositeDisposable,
        private val actionReject: () -> Unit,
        private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The subscription is put in the shared `compositeDisposable`, so disposing that container
        // also drops this pending result.
        compositeDisposable.add(
                RxPermissions(fragmentActivity)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(PermissionResultConsumer(action, fragmentActivity, actionReject))
        )
    }
}
