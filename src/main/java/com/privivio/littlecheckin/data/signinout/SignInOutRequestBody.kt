/*
 * Holds the fields of a visitor sign-in or sign-out request, with Gson names that map each
 * property to its snake_case JSON key. A secondary constructor builds the body from a SignInOut
 * record. That constructor turns most of the record's nullable values into empty strings, 0L or
 * false. An id is generated for each instance outside the primary constructor. getKey combines
 * that id with the current clock to build a .jpg object key.
 */
package com.privivio.littlecheckin.data.signinout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import com.google.gson.annotations.SerializedName

/**
 * retry is the only nullable property with no default, so direct callers must pass it. The health
 * flags are Ints that default to 0.
 */
data class SignInOutRequestBody(
    @SerializedName("organisation_id") val organisationId: String,
    @SerializedName("name") val name: String,
    @SerializedName("nric") val nric: String,
    @SerializedName("contact_number") val contactNumber: String,
    @SerializedName("email") val email: String,
    @SerializedName("visit_purpose") val visitPurpose: String,
    @SerializedName("visited_user_id") val visitingUserId: String,
    @SerializedName("checkin_timestamp") var checkinAt: Long,
    @SerializedName("checkout_timestamp") var checkoutAt: Long? = null,
    @SerializedName("image_path") var imageFilePath: String? = null,
    @SerializedName("temperature") var temperature: String? = null,
    @SerializedName("check_in_number") var checkInNumber: String? = null,
    @SerializedName("retry") var retry: String?,
    @SerializedName("has_travel") var hasTravel: Boolean? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("travel_start_date") var travelStartDate: String? = null,
    @SerializedName("travel_end_date") var travelEndDate: String? = null,
    @SerializedName("send_health_declaration") var sendHealthDeclaration: Int = 0,
    @SerializedName("fever") var fever: Int = 0,
    @SerializedName("cough") var cough: Int = 0,
    @SerializedName("sore_throat") var soreThroat: Int = 0,
    @SerializedName("runny_nose") var runnyNose: Int = 0,
    @SerializedName("short_of_breath") var shortOfBreath: Int = 0,
    @SerializedName("loss_of_smell") var lossOfSmell: Int = 0,
    @SerializedName("unwell") var unwell: Int = 0,
    @SerializedName("unwell_reason") var unwellReason: String? = "",
    @SerializedName("sick_in_household") var sickInHousehold: Int = 0,
    @SerializedName("remarks") var remarks: String? = null,
    @SerializedName("timezone") var timezone: String? = null,
    @SerializedName("sign_in_work_request_id") var signInWorkRequestId: String? = null,
    @SerializedName("sign_out_work_request_id") var signOutWorkRequestId: String? = null,
    @SerializedName("visited_user_name") val visitedUserName: String? = null,
    @SerializedName("checkin_time") val checkinTime: String? = null,
    @SerializedName("checkout_time") val checkoutTime: String? = null,
    @SerializedName("additional_payload") var additionalPayload:List<TravelDeclarationResponse>? = null
) {
    // Declared in the body, so the data class equals, hashCode, toString and copy ignore it. Every
    // construction, including copy(), draws a new random UUID.
    @SerializedName("id")
    var id: String = UUID.randomUUID().toString()

    // The record's nullable strings become "", checkoutAt becomes 0L and hasTravel becomes false,
    // so the body carries these values instead of nulls. The health flags and checkinAt pass
    // through unchanged, additionalPayload is always null, and id is freshly generated rather than
    // taken from the record.
    constructor(signInOut: SignInOut) :
            this(
                signInOut.organisationId ?: "",
                signInOut.name ?: "",
                signInOut.nric ?: "",
                signInOut.contactNumber ?: "",
                signInOut.email ?: "",
                signInOut.visitPurpose ?: "",
                signInOut.visitingUserId ?: "",
                signInOut.checkinAt,
                signInOut.checkoutAt ?: 0L,
                signInOut.imageFilePath ?: "",
                signInOut.temperature ?: "",
                signInOut.checkInNumber ?: "",
                signInOut.retry ?: "",
                signInOut.hasTravel ?: false,
                signInOut.country ?: "",
                signInOut.travelStartDate ?: "",
                signInOut.travelEndDate ?: "",
                signInOut.sendHealthDeclaration,
                signInOut.fever,
                signInOut.cough,
                signInOut.soreThroat,
                signInOut.runnyNose,
                signInOut.shortOfBreath,
                signInOut.lossOfSmell,
                signInOut.unwell,
                signInOut.unwellReason ?: "",
                signInOut.sickInHousehold,
                signInOut.remarks ?: "",
                signInOut.timezone ?: "",
                signInOut.signInWorkRequestId ?: "",
                signInOut.signOutWorkRequestId ?: "",
                signInOut.visitedUserName ?: "",
                signInOut.checkinTime ?: "",
                signInOut.checkoutTime ?: "",
                null
            )

    // The id appears twice, once as the folder and once in the file name. With id "abc", the key
    // is visitor/signin/abc/signin_abc_<yyyy_MM_dd_HH_mm_ss>.jpg.
    fun getKey(): String {
        // Locale.US keeps the digits ASCII whatever the device locale is. The time is read on each
        // call in the default time zone, so calls in different seconds give different keys, and a
        // caller that needs the same key twice must keep the first result.
        val timeStamp: String = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(
            Calendar.getInstance().time
        )

        return StringBuilder()
            .append("visitor/signin/").append(id)
            .append("/signin_").append(id)
            .append('_').append(timeStamp)
            .append(".jpg")
            .toString()
    }
}
