/*
 * Defines the JSON-serialisable record of one visitor sign-in, whose wire keys come from the Gson
 * SerializedName annotations. The secondary constructor fills it from VisitorData, turning ISO
 * offset date-time strings into epoch milliseconds and falling back to the current clock for a
 * missing check-in. getKey then builds an image storage path from the record's id and the current
 * local time.
 */
package com.privivio.littlecheckin.data.signinout

import com.privivio.littlecheckin.data.visitor.VisitorData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import com.google.gson.annotations.SerializedName
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

/**
 * Check-out, image and travel fields default to null and the health flags default to 0, but retry
 * has no default and must always be passed.
 */
data class SignInOut(
  @SerializedName("organisation_id")
  val organisationId: String,
  @SerializedName("name")
  val name: String,
  @SerializedName("nric")
  val nric: String,
  @SerializedName("contact_number")
  val contactNumber: String,
  @SerializedName("email")
  val email: String,
  @SerializedName("visit_purpose")
  val visitPurpose: String,
  @SerializedName("visited_user_id")
  val visitingUserId: String,
  @SerializedName("checkin_timestamp")
  var checkinAt: Long,
  @SerializedName("checkout_timestamp")
  var checkoutAt: Long? = null,
  @SerializedName("image_path")
  var imageFilePath: String? = null,
  @SerializedName("temperature")
  var temperature: String? = null,
  @SerializedName("check_in_number")
  var checkInNumber: String? = null,
  @SerializedName("retry")
  var retry: String?,

  @SerializedName("has_travel")
  var hasTravel: Boolean? = null,
  @SerializedName("country")
  var country: String? = null,
  @SerializedName("travel_start_date")
  var travelStartDate: String? = null,
  @SerializedName("travel_end_date")
  var travelEndDate: String? = null,

  @SerializedName("send_health_declaration")
  var sendHealthDeclaration: Int = 0,

  @SerializedName("fever")
  var fever: Int = 0,
  @SerializedName("cough")
  var cough: Int = 0,
  @SerializedName("sore_throat")
  var soreThroat: Int = 0,
  @SerializedName("runny_nose")
  var runnyNose: Int = 0,
  @SerializedName("short_of_breath")
  var shortOfBreath: Int = 0,
  @SerializedName("loss_of_smell")
  var lossOfSmell: Int = 0,
  @SerializedName("unwell")
  var unwell: Int = 0,
  @SerializedName("unwell_reason")
  var unwellReason: String? = "",
  @SerializedName("sick_in_household")
  var sickInHousehold: Int = 0,

  @SerializedName("remarks")
  var remarks: String? = null,

  @SerializedName("timezone")
  var timezone: String? = null,

  @SerializedName("sign_in_work_request_id")
  var signInWorkRequestId: String? = null,

  @SerializedName("sign_out_work_request_id")
  var signOutWorkRequestId: String? = null,

  @SerializedName("visited_user_name")
  val visitedUserName: String? = null,

  @SerializedName("checkin_time")
  val checkinTime: String? = null,

  @SerializedName("checkout_time")
  val checkoutTime: String? = null
) {
  // Declared in the body, so it is excluded from the generated equals, hashCode, toString and
  // copy, and a copy() gets a fresh random UUID.
  @SerializedName("id")
  var id: String = UUID.randomUUID().toString()

  // Required visitor strings that are null become empty strings. A present but malformed date
  // string makes OffsetDateTime.parse throw, and a null checkOutAt stays null.
  constructor(organizationId: String, visitorData: VisitorData) : this(
      organisationId = organizationId,
      name = visitorData.visitor.name ?: "",
      nric = visitorData.visitor.nric ?: "",
      contactNumber = visitorData.visitor.contactNumber ?: "",
      email = visitorData.visitor.email ?: "",
      visitPurpose = visitorData.visitor.visitPurpose ?: "",
      visitingUserId = visitorData.visitor.visitedUserId ?: "",
      checkinAt = visitorData.visitor.checkInAt?.let { DateTimeUtils.toDate(OffsetDateTime.parse(it).toInstant()).time } ?: kotlin.run {
        // No check-in time given: use the current time in epoch milliseconds
        val now = Instant.ofEpochMilli(System.currentTimeMillis())
        // Splits the instant into whole seconds plus nanoseconds, so the millisecond value can be
        // built with overflow-checked arithmetic that throws ArithmeticException rather than
        // wrapping.
        val seconds = now.epochSecond
        // For seconds 5 and nano 250000000, the result is 5*1000 + 250 = 5250.
        if (seconds >= 0L) {
          Math.addExact(Math.multiplyExact(seconds, 1000L), (now.nano / 1000000).toLong())
        } else {
          // For seconds -2 and nano 250000000, the result is -1*1000 - (1000 - 250) = -1750, which
          // is the same as -2000 + 250.
          Math.subtractExact(Math.multiplyExact(seconds + 1L, 1000L), (1000L - now.nano / 1000000))
        }
      },
      checkoutAt = visitorData.visitor.checkOutAt?.let { DateTimeUtils.toDate(OffsetDateTime.parse(it).toInstant()).time },
      imageFilePath = visitorData.visitor.imagePath,
      temperature = visitorData.visitor.temperature,
      checkInNumber = visitorData.visitor.checkInNumber,
      retry = "0",
      visitedUserName = visitorData.user.name,
      checkinTime = visitorData.visitor.checkinTime,
      checkoutTime = visitorData.visitor.checkoutTime
  )

  // Each call reads the clock, so keys made in different seconds differ even for the same id.
  fun getKey(): String {
    // Locale.US keeps the digits ASCII whatever the device locale, while the time itself is in the
    // device's default time zone.
    val nowTime =
        SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Calendar.getInstance().time)
    return "visitor/signin/${id}/signin_${id}_${nowTime}.jpg"
  }
}
