package unnamed

import android.Manifest
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.bluetooth.BluetoothHelper
import com.privivio.littlecheckin.ui.settings.SettingsActivity

/**
 * Ticked: shows the progress row, turns Bluetooth on and, once location is granted, starts the
 * thermometer scan (the scanned device is saved by the activity's observer). Cleared: forgets the
 * saved thermometer and releases the connection.
 */
class FixedThermometerCheckedListener(private val activity: SettingsActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            activity.findViewById<LinearLayout>(R.id.linearLayoutFixedThermometerProgress).visibility =
                View.VISIBLE
            BluetoothHelper.setBluetooth(true)
            activity.disposables.add(
                activity.rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe { granted ->
                        if (granted) {
                            activity.bluetoothThermometer.checkBluetoothState()
                        } else {
                            activity.bluetoothThermometer.statusPublishSubject.onNext(
                                R.string.permissions_coarse_location_denied
                            )
                        }
                    }
            )
        } else {
            activity.appSettingsData.clearThermometerAddress()
            activity.thermometerAddress = null
            activity.disableBluetoothConnection()
        }
    }
}
