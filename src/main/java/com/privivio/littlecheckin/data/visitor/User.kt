package com.privivio.littlecheckin.data.visitor

import com.google.gson.annotations.SerializedName as ca3

/**
 * Only id and emailVerified are non-nullable; every other field may be absent. Dates such as dob,
 * lastLogin and created stay as unparsed strings. Being a data class, equals, hashCode and
 * toString take in every field listed here.
 */
data class User(
        @ca3("id") val id: String,
        @ca3("name") val name: String?,
        @ca3("username") val username: String?,
        @ca3("gender") val gender: String?,
        @ca3("password") val password: String?,
        @ca3("dob") val dob: String?,
        @ca3("role") val role: String?,
        @ca3("title") val title: String?,
        @ca3("status_code") val statusCode: String?,
        @ca3("activation_key") val activationKey: String?,
        @ca3("legacy_id") val legacyId: String?,
        @ca3("facebook_id") val facebookId: String?,
        @ca3("photo") val photo: String?,
        @ca3("payload") val payload: String?,
        @ca3("code") val code: String?,
        @ca3("last_login") val lastLogin: String?,
        @ca3("reset_password_token") val resetPasswordToken: String?,
        @ca3("token_created_at") val tokenCreatedAt: String?,
        @ca3("last_password_changed") val lastPasswordChanged: String?,
        @ca3("email_verified") val emailVerified: Boolean,
        @ca3("reference_id") val referenceId: String?,
        @ca3("reference_remarks") val referenceRemarks: String?,
        @ca3("ref_citizenship_id") val refCitizenshipId: String?,
        @ca3("ref_country_origin") val refCountryOrigin: String?,
        @ca3("ref_races_id") val refRacesId: String?,
        @ca3("created") val created: String?,
        @ca3("updated") val updated: String?,
        @ca3("photo_store_id") val photoStoreId: String?,
        @ca3("photo_orientation") val photoOrientation: String?
)
