/*
 * Gson maps a user record onto this immutable data class, using each @SerializedName key instead
 * of the Kotlin property name, so snake_case JSON fields such as status_code land in camelCase
 * properties like statusCode.
 */
package com.privivio.littlecheckin.data.visitor

import com.google.gson.annotations.SerializedName

/**
 * Only id and emailVerified are declared non-nullable; every other property is nullable, so a
 * missing JSON key simply leaves it null. Gson can build a Kotlin data class without running its
 * constructor, so a missing id or email_verified is not rejected during parsing: id can still hold
 * null and emailVerified false.
 */
data class User(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("username") val username: String?,
        @SerializedName("gender") val gender: String?,
        @SerializedName("password") val password: String?,
        @SerializedName("dob") val dob: String?,
        @SerializedName("role") val role: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("status_code") val statusCode: String?,
        @SerializedName("activation_key") val activationKey: String?,
        @SerializedName("legacy_id") val legacyId: String?,
        @SerializedName("facebook_id") val facebookId: String?,
        @SerializedName("photo") val photo: String?,
        @SerializedName("payload") val payload: String?,
        @SerializedName("code") val code: String?,
        @SerializedName("last_login") val lastLogin: String?,
        @SerializedName("reset_password_token") val resetPasswordToken: String?,
        @SerializedName("token_created_at") val tokenCreatedAt: String?,
        @SerializedName("last_password_changed") val lastPasswordChanged: String?,
        @SerializedName("email_verified") val emailVerified: Boolean,
        @SerializedName("reference_id") val referenceId: String?,
        @SerializedName("reference_remarks") val referenceRemarks: String?,
        @SerializedName("ref_citizenship_id") val refCitizenshipId: String?,
        @SerializedName("ref_country_origin") val refCountryOrigin: String?,
        @SerializedName("ref_races_id") val refRacesId: String?,
        @SerializedName("created") val created: String?,
        @SerializedName("updated") val updated: String?,
        @SerializedName("photo_store_id") val photoStoreId: String?,
        @SerializedName("photo_orientation") val photoOrientation: String?
)
