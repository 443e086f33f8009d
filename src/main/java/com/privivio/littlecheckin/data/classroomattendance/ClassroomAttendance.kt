/*
 * Holds one classroom's attendance as Gson maps it from the JSON keys in the annotations: head
 * counts, a date string, a title and the per-student rows. isAttendanceForToday lets the
 * repository drop a stored copy whose date is not the device's current day.
 */
package com.privivio.littlecheckin.data.classroomattendance

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.google.gson.annotations.SerializedName

class ClassroomAttendance {

  @SerializedName("absents")
  var absents: Int = 0

  @SerializedName("fulldate")
  var fulldate: String? = null

  @SerializedName("id")
  lateinit var id: String

  @SerializedName("presents")
  var presents: Int = 0

  @SerializedName("title")
  var title: String? = null

  @SerializedName("students")
  var studentAttendanceList: List<StudentAttendance>? = ArrayList()

  val isAttendanceForToday: Boolean
    get() {
      val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
      // Matches only the exact yyyy-MM-dd text. A null fulldate or any other format counts as not
      // today.
      return this.fulldate == currentDate
    }

  override fun toString(): String {
    return "CA{" +
        "id='" + id + '\'' +
        ", date='" + fulldate + '\'' +
        ", present=" + presents +
        ", absent=" + absents +
        ", students=" + studentAttendanceList +
        '}'
  }
}
