package com.privivio.littlecheckin.data.classroomattendance

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.google.gson.annotations.SerializedName as ca3

class ClassroomAttendance {

  @ca3("absents")
  var absents: Int = 0

  @ca3("fulldate")
  var fulldate: String? = null

  @ca3("id")
  lateinit var id: String

  @ca3("presents")
  var presents: Int = 0

  @ca3("title")
  var title: String? = null

  @ca3("students")
  var studentAttendanceList: List<StudentAttendance>? = ArrayList()

  /**
   * Compares fulldate with the device's local date in yyyy-MM-dd form, so any other format or a
   * null fulldate never counts as today.
   */
  val isAttendanceForToday: Boolean
    get() {
      val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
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
