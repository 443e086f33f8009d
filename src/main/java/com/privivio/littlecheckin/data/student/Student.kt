/*
 * Holds one student record as read from and written to JSON with Gson, each property bound to a
 * snake_case key by its SerializedName annotation. StudentSearchDTO copies four of these
 * properties for search results, and StudentTypeConverter turns lists of these records into one
 * JSON string and back.
 */
package com.privivio.littlecheckin.data.student

import com.google.gson.annotations.SerializedName

/**
 * Only id, name and classroomId lack defaults, so Kotlin callers must pass them, while the rest
 * default to null. Properties typed Any? hold whatever Gson builds for the JSON value, such as a
 * String, a Double for a number or a map for an object. Some names differ from their keys:
 * class_id becomes classroomId and profile_img becomes profileImage.
 */
data class Student (
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("end_date") val endDate: Any? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("status_code") val statusCode: String? = null,
    @SerializedName("code") val code: Any? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("reference_id") val referenceId: Any? = null,
    @SerializedName("token_created_at") val tokenCreatedAt: Any? = null,
    @SerializedName("begin_date") val beginDate: String? = null,
    @SerializedName("class_id") val classroomId: String,
    @SerializedName("ref_country_origin") val refCountryOrigin: Any? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("reset_password_token") val resetPasswordToken: String? = null,
    @SerializedName("ref_races_id") val refRacesId: Any? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("activation_key") val activationKey: Any? = null,
    @SerializedName("payload") val payload: String? = null,
    @SerializedName("last_password_changed") val lastPasswordChanged: String? = null,
    @SerializedName("legacy_id") val legacyId: Any? = null,
    @SerializedName("email_verified") val emailVerified: Boolean? = null,
    @SerializedName("last_login") val lastLogin: Any? = null,
    @SerializedName("created") val created: String? = null,
    @SerializedName("photo") val photo: String? = null,
    @SerializedName("reference_remarks") val referenceRemarks: Any? = null,
    @SerializedName("facebook_id") val facebookId: Any? = null,
    @SerializedName("ref_citizenship_id") val refCitizenshipId: Any? = null,
    @SerializedName("dob") val dob: String? = null,
    @SerializedName("bus_number") val busNumber: String? = null,
    @SerializedName("updated") val updated: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("profile_img") val profileImage: String? = null,
)
