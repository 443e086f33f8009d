package unnamed

import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Result of the location permission asked for in auto mode (Bluetooth scans need it): granted
 * starts the thermometer (scan or connect to the saved one); refused is shown as the
 * location-denied status, which the screen answers with the location settings.
 */
class LocationPermissionConsumer(private val activity: TemperatureActivity) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        Timber.d("checkLocationPermission() granted = [$granted]")
        if (granted) {
            activity.bluetoothThermometer.checkBluetoothState()
        } else {
            activity.bluetoothThermometer.statusPublishSubject.onNext(R.string.permissions_coarse_location_denied)
        }
    }
}
