/*
 * Carries one Temperature as a job event, and prints it in toString.
 */
package com.privivio.littlecheckin.data.temperature

import com.privivio.littlecheckin.data.job.BaseJobEvent

class TemperatureJobEvent(val temperature: Temperature) : BaseJobEvent() {
    override fun toString(): String {
        return "TemperatureJobEvent{" +
                "temperature=" + temperature +
                '}'.toString()
    }
}
