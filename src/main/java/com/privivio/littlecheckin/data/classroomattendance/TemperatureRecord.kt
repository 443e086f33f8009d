/*
 * Holds one temperature reading read from the JSON keys "t" and "time", along with named bounds
 * for grading a reading. A helper parses the time text into a Date.
 */
package com.privivio.littlecheckin.data.classroomattendance

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.google.gson.annotations.SerializedName

class TemperatureRecord {
    companion object {
        /**
         * These bounds are not compared against anywhere in this class, and because temperature is
         * text, callers must convert it to a number first.
         */
        const val TEMPERATURE_LOW_FEVER_MAX = 38.5
        const val TEMPERATURE_OKAY_MAX = 37.5
    }

    @SerializedName("t")
    var temperature: String? = null

    @SerializedName("time")
    var time: String? = null

    val timeDate : Date?
        get() {
            return try {
                // Expects 24-hour "HH:mm", e.g. "14:05". A missing time or bad text gives null. A
                // fresh formatter avoids sharing SimpleDateFormat across threads.
                time?.let { SimpleDateFormat("HH:mm", Locale.US).parse(it) }
            } catch (e: ParseException) {
                // The stack trace is printed, but callers get null either way and cannot tell a
                // bad time from a missing one.
                e.printStackTrace()
                null
            }
        }

    override fun toString(): String {
        return "TR{" +
            "T='" + temperature + '\'' +
            ", time='" + time + '\'' +
            '}'
    }
}
