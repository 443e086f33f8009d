/*
 * Stand-in for the Bluetooth thermometer (a device; there is no Bluetooth radio under Robolectric).
 * A plain RxAndroidBle client with one thermometer in range: it advertises the name "LITTLETHERMO",
 * connects, accepts the 0x2902 write that turns on indications of the Health Thermometer service's
 * Temperature Measurement characteristic (0x1809 / 0x2A1C), and then indicates each reading as a flags
 * byte followed by an IEEE-11073 32-bit FLOAT (mantissa in tenths, exponent -1), as a real one does.
 *
 * Setting: the system property littlecheckin.thermometer holds the readings to send, in degrees
 * Celsius, comma separated (e.g. -Dlittlecheckin.thermometer=36.5). clientFor(context) returns this
 * stand-in when it is set and the real RxBleClient.create(context) otherwise.
 */
package com.privivio.stubs.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleScanResult;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.scan.BackgroundScanner;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanRecord;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.reactivex.Completable;
import io.reactivex.Observable;

public final class ThermometerStandIn extends RxBleClient {
    public static final String SETTING = "littlecheckin.thermometer";
    public static final String NAME = "LITTLETHERMO";
    public static final String MAC_ADDRESS = "00:11:22:33:44:55";
    static final UUID TEMPERATURE_MEASUREMENT = UUID.fromString("00002A1C-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The stand-in when the setting is there, else the real client. */
    public static RxBleClient clientFor(Context context) {
        String readings = System.getProperty(SETTING);
        return readings == null || readings.isEmpty() ? RxBleClient.create(context) : new ThermometerStandIn(readings);
    }

    private final List<byte[]> indications = new ArrayList<>();

    public ThermometerStandIn(String readings) {
        for (String reading : readings.split(",")) {
            indications.add(measurement(Float.parseFloat(reading.trim())));
        }
    }

    /** Flags 0 (Celsius, no time stamp), then the FLOAT: 24-bit mantissa little endian, exponent -1. */
    static byte[] measurement(float celsius) {
        int mantissa = Math.round(celsius * 10);
        return new byte[]{0, (byte) mantissa, (byte) (mantissa >> 8), (byte) (mantissa >> 16), (byte) -1};
    }

    @Override
    public RxBleDevice getBleDevice(String macAddress) {
        return new Device(macAddress);
    }

    @Override
    public Set<RxBleDevice> getBondedDevices() {
        // The real client lists the devices bonded with the adapter; this stub always gives an
        // empty set.
        return Collections.emptySet();
    }

    @Override
    public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
        return Observable.never();
    }

    @Override
    public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
        // Only the device-name part of each filter is checked here; a real scan also matches
        // service UUIDs, addresses and the other filter fields.
        for (ScanFilter filter : scanFilters) {
            if (filter.getDeviceName() != null && !NAME.equals(filter.getDeviceName())) {
                return Observable.never();
            }
        }
        ScanResult result = new ScanResult(new Device(MAC_ADDRESS), -50, System.nanoTime(),
                ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, new Advertisement());
        return Observable.just(result).concatWith(Observable.never());
    }

    @Override
    public BackgroundScanner getBackgroundScanner() {
        throw new UnsupportedOperationException("no background scans here");
    }

    @Override
    public Observable<State> observeStateChanges() {
        return Observable.never();
    }

    @Override
    public State getState() {
        // Always READY here, whereas the real client reports the adapter's and permissions' actual
        // state.
        return State.READY;
    }

    @Override
    public boolean isScanRuntimePermissionGranted() {
        // Always true, unlike the real client, which checks the app's granted permissions.
        return true;
    }

    @Override
    public String[] getRecommendedScanRuntimePermissions() {
        return new String[0];
    }

    /** What the thermometer advertises: its complete local name (AD type 0x09), as a real scan record holds. */
    static final class Advertisement implements ScanRecord {
        @Override public int getAdvertiseFlags() { return -1; }
        @Override public List<ParcelUuid> getServiceUuids() { return null; }
        @Override public SparseArray<byte[]> getManufacturerSpecificData() { return new SparseArray<>(); }
        @Override public byte[] getManufacturerSpecificData(int manufacturerId) { return null; }
        @Override public Map<ParcelUuid, byte[]> getServiceData() { return Collections.emptyMap(); }
        @Override public byte[] getServiceData(ParcelUuid serviceDataUuid) { return null; }
        @Override public int getTxPowerLevel() { return Integer.MIN_VALUE; }
        @Override public String getDeviceName() { return NAME; }
        @Override public byte[] getBytes() {
            byte[] name = NAME.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            byte[] bytes = new byte[name.length + 2];
            bytes[0] = (byte) (name.length + 1);
            bytes[1] = 0x09;
            System.arraycopy(name, 0, bytes, 2, name.length);
            return bytes;
        }
    }

    /** The thermometer, or (at another address) a device that is not in range. */
    final class Device implements RxBleDevice {
        private final String macAddress;
        private RxBleConnection.RxBleConnectionState state = RxBleConnection.RxBleConnectionState.DISCONNECTED;
        private boolean indicating;

        Device(String macAddress) {
            this.macAddress = macAddress;
        }

        @Override
        public Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges() {
            // Emits the current state once and completes; the real device keeps emitting later
            // changes.
            return Observable.just(state);
        }

        @Override
        public RxBleConnection.RxBleConnectionState getConnectionState() {
            return state;
        }

        @Override
        public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
            if (!MAC_ADDRESS.equals(macAddress)) {
                return Observable.error(new IllegalStateException("no device at " + macAddress));
            }
            // Unlike the real library, which fails a second connection to a device already
            // connected, this stub never checks for one.
            state = RxBleConnection.RxBleConnectionState.CONNECTED;
            return Observable.just(connection()).concatWith(Observable.never())
                    .doOnDispose(() -> state = RxBleConnection.RxBleConnectionState.DISCONNECTED);
        }

        @Override
        public Observable<RxBleConnection> establishConnection(boolean autoConnect, Timeout operationTimeout) {
            // The timeout is ignored here.
            return establishConnection(autoConnect);
        }

        @Override
        public String getName() {
            return MAC_ADDRESS.equals(macAddress) ? NAME : null;
        }

        @Override
        public String getMacAddress() {
            return macAddress;
        }

        @Override
        public BluetoothDevice getBluetoothDevice() {
            // The real device returns its android BluetoothDevice; this stub returns null.
            return null;
        }

        @Override
        public String toString() {
            return "ThermometerStandIn.Device{" + macAddress + "}";
        }

        /** The GATT operations the thermometer answers; any other one fails. */
        private RxBleConnection connection() {
            return (RxBleConnection) Proxy.newProxyInstance(RxBleConnection.class.getClassLoader(),
                    new Class<?>[]{RxBleConnection.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "writeDescriptor":
                                if (args.length == 4 && TEMPERATURE_MEASUREMENT.equals(args[1])
                                        && CLIENT_CONFIGURATION.equals(args[2])) {
                                    indicating = Arrays.equals((byte[]) args[3], BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                    return Completable.complete();
                                }
                                return Completable.error(new IllegalArgumentException("no such descriptor"));
                            case "setupIndication":
                                // Indications work only after an earlier writeDescriptor with
                                // ENABLE_INDICATION_VALUE. The real setupIndication writes that
                                // descriptor itself.
                                if (indicating && TEMPERATURE_MEASUREMENT.equals(args[0])) {
                                    Observable<byte[]> values = Observable.fromIterable(indications).concatWith(Observable.never());
                                    return Observable.just(values).concatWith(Observable.never());
                                }
                                return Observable.error(new IllegalStateException("indications not enabled"));
                            case "toString":
                                return "ThermometerStandIn.Connection{" + macAddress + "}";
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            case "equals":
                                return proxy == args[0];
                            default:
                                throw new UnsupportedOperationException(method.getName());
                        }
                    });
        }
    }
}
