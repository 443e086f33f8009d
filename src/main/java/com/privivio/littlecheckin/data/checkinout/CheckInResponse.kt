/*
 * Holds the server's reply to a check-in, which Gson fills from the record_id, check_in and status
 * JSON keys, each left null when absent; toString gives a readable form for logging.
 */
package com.privivio.littlecheckin.data.checkinout

import com.google.gson.annotations.SerializedName

class CheckInResponse {
    @SerializedName("record_id")
    var recordId: String? = null

    @SerializedName("check_in")
    var checkIn: String? = null

    @SerializedName("status")
    var status: String? = null

    override fun toString(): String {
        return "CheckInResponse{" +
                "recordId='" + recordId + '\''.toString() +
                ", checkIn='" + checkIn + '\''.toString() +
                ", status='" + status + '\''.toString() +
                '}'.toString()
    }
}
