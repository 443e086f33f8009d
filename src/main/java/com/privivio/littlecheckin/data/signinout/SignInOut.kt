package com.privivio.littlecheckin.data.signinout

import com.privivio.littlecheckin.data.visitor.VisitorData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import com.google.gson.annotations.SerializedName as ca3
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

data class SignInOut(
  @ca3("organisation_id")
  val organisationId: String,
  @ca3("name")
  val name: String,
  @ca3("nric")
  val nric: String,
  @ca3("contact_number")
  val contactNumber: String,
  @ca3("email")
  val email: String,
  @ca3("visit_purpose")
  val visitPurpose: String,
  @ca3("visited_user_id")
  val visitingUserId: String,
  @ca3("checkin_timestamp")
  var checkinAt: Long,
  @ca3("checkout_timestamp")
  var checkoutAt: Long? = null,
  @ca3("image_path")
  var imageFilePath: String? = null,
  @ca3("temperature")
  var temperature: String? = null,
  @ca3("check_in_number")
  var checkInNumber: String? = null,
  @ca3("retry")
  var retry: String?,

  @ca3("has_travel")
  var hasTravel: Boolean? = null,
  @ca3("country")
  var country: String? = null,
  @ca3("travel_start_date")
  var travelStartDate: String? = null,
  @ca3("travel_end_date")
  var travelEndDate: String? = null,

  @ca3("send_health_declaration")
  var sendHealthDeclaration: Int = 0,

  @ca3("fever")
  var fever: Int = 0,
  @ca3("cough")
  var cough: Int = 0,
  @ca3("sore_throat")
  var soreThroat: Int = 0,
  @ca3("runny_nose")
  var runnyNose: Int = 0,
  @ca3("short_of_breath")
  var shortOfBreath: Int = 0,
  @ca3("loss_of_smell")
  var lossOfSmell: Int = 0,
  @ca3("unwell")
  var unwell: Int = 0,
  @ca3("unwell_reason")
  var unwellReason: String? = "",
  @ca3("sick_in_household")
  var sickInHousehold: Int = 0,

  @ca3("remarks")
  var remarks: String? = null,

  @ca3("timezone")
  var timezone: String? = null,

  @ca3("sign_in_work_request_id")
  var signInWorkRequestId: String? = null,

  @ca3("sign_out_work_request_id")
  var signOutWorkRequestId: String? = null,

  @ca3("visited_user_name")
  val visitedUserName: String? = null,

  @ca3("checkin_time")
  val checkinTime: String? = null,

  @ca3("checkout_time")
  val checkoutTime: String? = null
) {
  // id sits outside the primary constructor, so equals, hashCode, toString and copy ignore it, and
  // each instance, a copy included, starts with a fresh random UUID.
  @ca3("id")
  var id: String = UUID.randomUUID().toString()

  // Missing visitor strings become empty strings rather than null, retry always starts at "0", and
  // checkoutAt stays null when checkOutAt is absent.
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
        val seconds = now.epochSecond
        // The calculation splits on the sign of seconds, so times before the epoch take the second
        // branch.
        if (seconds >= 0L) {
          Math.addExact(Math.multiplyExact(seconds, 1000L), (now.nano / 1000000).toLong())
        } else {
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

  // The time is read at each call, so keys for one id differ once a second passes and match within
  // the same second. Locale.US keeps the digits ASCII, and the device's default time zone applies,
  // giving "visitor/signin/<id>/signin_<id>_yyyy_MM_dd_HH_mm_ss.jpg".
  fun getKey(): String {
    val nowTime =
        SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Calendar.getInstance().time)
    return "visitor/signin/${id}/signin_${id}_${nowTime}.jpg"
  }
}
