/*
 * Takes a Bluetooth LE thermometer from adapter state to temperature readings and reports each
 * step to observers through three subjects. checkBluetoothState or tapToPair reads the adapter
 * state. When it is ready, the code looks up the saved address or scans by device name, then
 * connects, writes the indication-enable descriptor, subscribes to indications and turns each
 * payload into a float. Each stage keeps its Disposable in a field so dispose can cancel it, and
 * all results arrive on the Android main thread.
 */
package com.privivio.littlecheckin.data.bluetooth

import android.bluetooth.BluetoothGattDescriptor
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BluetoothThermometer(private val bleClient: RxBleClient,
                           private val appSettingsData: AppSettingsData) {

    /**
     * Each field holds the current subscription of one stage so that dispose can reach it.
     */
    private var connectionSubscription: Disposable? = null
    private var observeStateChangesSubscription: Disposable? = null
    private var scanSubscription: Disposable? = null
    private var setupIndicationSubscription: Disposable? = null
    private var writeDescriptorSubscription: Disposable? = null

    /**
     * Emits string resource ids such as R.string.connecting rather than text. Because it is a
     * PublishSubject, an observer that subscribes late misses earlier statuses.
     */
    val statusPublishSubject = PublishSubject.create<Int>()
    /**
     * Carries one reading per received indication, as produced by BluetoothHelper.toFloatValue.
     */
    val valuePublishSubject = PublishSubject.create<Float>()
    /**
     * Emits the chosen device, from the saved address or from a scan result, before its connection
     * state is checked.
     */
    val bleDevicePublishSubject = PublishSubject.create<RxBleDevice>()

    fun checkBluetoothState() {
        Timber.d("checkBluetoothState() called")

        // The current state is handled at once, and the subscription below handles later changes
        // of state.
        val state = bleClient.state
        bluetoothStateObserver(state)

        observeStateChangesSubscription = bleClient.observeStateChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { state: RxBleClient.State ->
                    bluetoothStateObserver(state)
                }, onError = { throwable ->
                    Timber.d(throwable, "checkBluetoothState: ${throwable.message}")
                })
    }

    /**
     * Cancels every stage. The subjects are not completed, so observers stay subscribed to them.
     */
    fun dispose() {
        Timber.d("dispose() called")
        observeStateChangesSubscription?.dispose()

        scanSubscription?.dispose()

        connectionSubscription?.dispose()

        writeDescriptorSubscription?.dispose()

        setupIndicationSubscription?.dispose()
    }

    /**
     * READY goes on to a device, and the two not-ready states publish a message. Any other state,
     * such as Bluetooth being switched off, publishes nothing and starts nothing.
     */
    private fun bluetoothStateObserver(state: RxBleClient.State) {
        Timber.d("bluetoothStateObserver() called with: state = [$state]")
        when (state) {
            RxBleClient.State.READY -> {
                Timber.d("bluetoothStateObserver() called with: READY")
                if (appSettingsData.thermometerAddress == null) {
                    startBluetoothScan()
                } else {
                    // The !! relies on the null check just above.
                    val bleDevice = bleClient.getBleDevice(appSettingsData.thermometerAddress!!)
                    checkDeviceConnectionState(bleDevice)
                }
            }
            RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> {
                Timber.d("bluetoothStateObserver() called with: BLUETOOTH_NOT_AVAILABLE")
                statusPublishSubject.onNext(R.string.bluetooth_not_supported)
            }
            RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> {
                Timber.d("bluetoothStateObserver() called with: LOCATION_SERVICES_NOT_ENABLED")
                statusPublishSubject.onNext(R.string.permissions_coarse_location_denied)
            }
            else -> {
                // Nothing
            }
        }
    }

    /**
     * Only DISCONNECTED and DISCONNECTING lead to a new connection. A device that is already
     * CONNECTED or CONNECTING only gets a status here.
     */
    private fun checkDeviceConnectionState(bleDevice: RxBleDevice) {
        Timber.d("checkDeviceConnectionState() called with: bleDevice = [$bleDevice]")
        bleDevicePublishSubject.onNext(bleDevice)

        when (bleDevice.connectionState) {
            RxBleConnection.RxBleConnectionState.CONNECTED -> {
                Timber.d("observeConnectionStateChanges() called with: CONNECTED")
                statusPublishSubject.onNext(R.string.ready)
            }
            RxBleConnection.RxBleConnectionState.CONNECTING -> {
                Timber.d("observeConnectionStateChanges() called with: CONNECTING")
                statusPublishSubject.onNext(R.string.connecting)
            }
            RxBleConnection.RxBleConnectionState.DISCONNECTED -> {
                Timber.d("observeConnectionStateChanges() called with: DISCONNECTED")
                statusPublishSubject.onNext(R.string.disconnected)
                // establishBluetoothConnection publishes connecting right away, so observers see
                // disconnected followed by connecting.
                establishBluetoothConnection(bleDevice)
            }
            RxBleConnection.RxBleConnectionState.DISCONNECTING -> {
                Timber.d("observeConnectionStateChanges() called with: DISCONNECTING")
                statusPublishSubject.onNext(R.string.disconnecting)
                establishBluetoothConnection(bleDevice)
            }
        }
    }

    /**
     * Runs the same state handling as checkBluetoothState but opens no new state-change
     * subscription. This lets a tap retry after a tap_to_pair status.
     */
    fun tapToPair() {
        val state = bleClient.state
        bluetoothStateObserver(state)
    }

    private fun establishBluetoothConnection(bleDevice: RxBleDevice) {
        Timber.d("establishBluetoothConnection() called with: bleDevice = [$bleDevice]")

        statusPublishSubject.onNext(R.string.connecting)
        // establishConnection(false) connects directly rather than by auto-connect. The connection
        // stays open only while this subscription lives, and each connection is handed on one
        // second after it is emitted. Any error, including a later disconnect, publishes
        // tap_to_pair.
        connectionSubscription = bleDevice.establishConnection(false)
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { rxBleConnection ->
                    Timber.d("establishConnection() rxBleConnection=%s", rxBleConnection)
                    statusPublishSubject.onNext(R.string.connected)
                    writeDescriptor(rxBleConnection)
                }, onError = { throwable ->
                    Timber.d("establishConnection() throwable=%s", throwable.localizedMessage)
                    statusPublishSubject.onNext(R.string.tap_to_pair)
                })
    }

    private fun startBluetoothScan() {
        Timber.d("startBluetoothScan() called")
        statusPublishSubject.onNext(R.string.scanning)
        // Low-power mode with every matching result reported. Only advertisements whose device
        // name equals BluetoothConfig.LITTLETHERMO pass the filter.
        val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build()

        val filter = ScanFilter.Builder()
                .setDeviceName(BluetoothConfig.LITTLETHERMO)
                .build()

        // A scan started again (tap to pair) replaces the one before it.
        scanSubscription?.dispose()
        scanSubscription = bleClient.scanBleDevices(scanSettings, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { scanResult ->
                    Timber.d("scanBleDevices() scanResult=%s", scanResult)
                    val bleDevice = scanResult.bleDevice
                    // The thermometer is found: the scan stops, so no further result connects again.
                    scanSubscription?.dispose()
                    checkDeviceConnectionState(bleDevice)
                }, onError = {
                    Timber.d(it, "scanBleDevices: ${it.message}")
                })
    }

    /**
     * Writes ENABLE_INDICATION_VALUE to the configuration descriptor of the temperature
     * measurement characteristic in the health thermometer service. The peripheral does not send
     * indications until this write succeeds, so setupIndicationAndListenValues is only called
     * after it.
     */
    private fun writeDescriptor(rxBleConnection: RxBleConnection) {
        Timber.d("writeDescriptor() called with: rxBleConnection = [$rxBleConnection]")

        val writeDescriptorObservable = rxBleConnection.writeDescriptor(
                BluetoothConfig.HEALTH_THERMOMETER_SERVICE_UUID,
                BluetoothConfig.TEMPERATURE_MEASUREMENT_CHARACTERISTIC_UUID,
                BluetoothConfig.TEMPERATURE_MEASUREMENT_CHARACTERISTIC_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)
        // delay holds back the completion signal by two seconds before indications are set up. A
        // failed write publishes tap_to_pair instead.
        writeDescriptorSubscription = writeDescriptorObservable.delay(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onComplete = {
                    Timber.d("writeDescriptor() completed")
                    setupIndicationAndListenValues(rxBleConnection)
                }, onError = { throwable ->
                    Timber.d("writeDescriptor() throwable=%s", throwable.localizedMessage)
                    statusPublishSubject.onNext(R.string.tap_to_pair)
                })
    }

    /**
     * Subscribes to indications on the temperature measurement characteristic and forwards each
     * decoded reading to valuePublishSubject.
     */
    private fun setupIndicationAndListenValues(rxBleConnection: RxBleConnection) {
        Timber.d("setupIndicationAndListenValues() called with: rxBleConnection = [$rxBleConnection]")

        val observeIndicationObservable = rxBleConnection
                .setupIndication(BluetoothConfig.TEMPERATURE_MEASUREMENT_CHARACTERISTIC_UUID)

        // setupIndication first emits an inner Observable once indications are active, and that
        // emission marks the device ready. flatMap then flattens it into the stream of byte
        // arrays.
        setupIndicationSubscription = observeIndicationObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    Timber.d("setupIndication() indicationObservable=%s", it)
                    statusPublishSubject.onNext(R.string.ready)
                }
                .flatMap {
                    it
                }
                .map {
                    // Each indication payload becomes exactly one float reading.
                    BluetoothHelper.toFloatValue(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { floatValue ->
                    Timber.d("setupIndication() floatValue=%s", floatValue)
                    valuePublishSubject.onNext(floatValue)
                }, onError = { throwable ->
                    statusPublishSubject.onNext(R.string.tap_to_pair)
                    Timber.d("setupIndication() throwable=%s", throwable.localizedMessage)
                })
    }
}
