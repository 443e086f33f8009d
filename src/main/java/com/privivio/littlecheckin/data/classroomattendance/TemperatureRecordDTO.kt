package com.privivio.littlecheckin.data.classroomattendance

import java.text.SimpleDateFormat
import java.util.Locale

class TemperatureRecordDTO {
    var time: String? = null
    var temperature: String? = null

    var isPending = false

    constructor()
    constructor(temperatureRecord: TemperatureRecord) {
        // Reformats to 12-hour, e.g. "14:05" becomes "2:05 PM". A null timeDate leaves time null.
        val time = temperatureRecord.timeDate?.let { SimpleDateFormat("h:mm a", Locale.US).format(it) }

        this.time = time
        this.temperature = temperatureRecord.temperature
    }
}
