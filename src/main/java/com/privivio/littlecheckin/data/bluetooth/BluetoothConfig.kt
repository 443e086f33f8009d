/*
 * Holds shared Bluetooth constants: three UUIDs, parsed once when the object is first accessed,
 * and the LITTLETHERMO string.
 */
package com.privivio.littlecheckin.data.bluetooth

import java.util.UUID

object BluetoothConfig {
  val HEALTH_THERMOMETER_SERVICE_UUID = UUID.fromString("00001809-0000-1000-8000-00805f9b34fb")
  val TEMPERATURE_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00002A1C-0000-1000-8000-00805f9b34fb")
  val TEMPERATURE_MEASUREMENT_CHARACTERISTIC_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

  const val LITTLETHERMO = "LITTLETHERMO"
}
