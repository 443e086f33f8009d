/*
 * Two stateless Bluetooth helpers: one enables the default adapter, the other parses a float from
 * raw characteristic bytes.
 */
package com.privivio.littlecheckin.data.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic

object BluetoothHelper {

  /**
   * Turns bluetooth on if requested and not already on
   */
  fun setBluetooth(enabled: Boolean): Boolean {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    return bluetoothAdapter?.let {
      val isEnabled = it.isEnabled
      // With no adapter this returns false; otherwise it returns enable()'s result only when
      // turning on is needed, and true in every other case, including enabled false.
      if (enabled && !isEnabled) {
        return it.enable()
      }

      return true
    } ?: false
  }

  /**
   * Converts BLE data to a meaningful temperature value
   */
  internal fun toFloatValue(byteArray: ByteArray): Float {
    val chars = BluetoothGattCharacteristic(
      BluetoothConfig.TEMPERATURE_MEASUREMENT_CHARACTERISTIC_UUID,
      BluetoothGattCharacteristic.PROPERTY_INDICATE,
      0
    )

    chars.value = byteArray

    val format = BluetoothGattCharacteristic.FORMAT_FLOAT
    // Offset 1 skips the first byte; FORMAT_FLOAT reads a 24-bit mantissa and an 8-bit exponent,
    // so [x, 0x6D, 0x01, 0x00, 0xFF] gives 365 × 10^-1 = 36.5, and fewer than five bytes make the
    // !! throw.
    val offset = 1
    return chars.getFloatValue(format, offset)!!
  }
}
