/*
 * Gson maps one visitor check-in record to this class, with each snake_case JSON key bound to a
 * Kotlin property. Every field except id is nullable. checkInNumber and remarks are the only
 * mutable fields, so they can be changed after parsing.
 */
package com.privivio.littlecheckin.data.visitor

import com.google.gson.annotations.SerializedName

data class Visitor(
        @field:SerializedName("id")
        val id: String,
        @field:SerializedName("organisation_id")
        val organisationId: String?,

        @field:SerializedName("name")
        val name: String?,
        @field:SerializedName("nric")
        val nric: String?,
        @field:SerializedName("contact_number")
        val contactNumber: String?,
        @field:SerializedName("email")
        val email: String?,
        @field:SerializedName("visit_purpose")
        val visitPurpose: String?,
        @field:SerializedName("temperature")
        val temperature: String?,
        @field:SerializedName("visited_user_id")
        val visitedUserId: String?,

        @field:SerializedName("check_in_at")
        val checkInAt: String?,
        @field:SerializedName("check_out_at")
        val checkOutAt: String?,
        @field:SerializedName("image_path")
        val imagePath: String?,

        @field:SerializedName("updated_at")
        val updatedAt: String?,
        @field:SerializedName("created_at")
        val createdAt: String?,
        @field:SerializedName("check_in_number")
        var checkInNumber: String?,
        @field:SerializedName("checkin_time")
        val checkinTime: String?,
        @field:SerializedName("checkout_time")
        val checkoutTime: String?,
        @field:SerializedName("remarks")
        var remarks: String? = null
)
