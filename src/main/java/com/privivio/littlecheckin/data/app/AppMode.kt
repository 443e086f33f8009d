/*
 * Integer codes for the app's screen mode and for how temperatures are entered.
 */
package com.privivio.littlecheckin.data.app

object AppMode {
    const val CHECK_IN: Int = 0
    const val TEMPERATURE: Int = 1
    const val ATTENDANCE: Int = 2
    const val VISITOR: Int = 3

    const val TEMPERATURE_INPUT_MODE_MANUAL = 0
    const val TEMPERATURE_INPUT_MODE_AUTO = 1
}
