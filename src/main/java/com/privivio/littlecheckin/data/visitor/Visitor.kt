package com.privivio.littlecheckin.data.visitor

import com.google.gson.annotations.SerializedName as ca3

/**
 * Only id is non-null; every other field may be absent and readers must handle null. checkInNumber
 * and remarks are var, so changing them after construction also changes equals and hashCode.
 */
data class Visitor(
        @field:ca3("id")
        val id: String,
        @field:ca3("organisation_id")
        val organisationId: String?,

        @field:ca3("name")
        val name: String?,
        @field:ca3("nric")
        val nric: String?,
        @field:ca3("contact_number")
        val contactNumber: String?,
        @field:ca3("email")
        val email: String?,
        @field:ca3("visit_purpose")
        val visitPurpose: String?,
        @field:ca3("temperature")
        val temperature: String?,
        @field:ca3("visited_user_id")
        val visitedUserId: String?,

        @field:ca3("check_in_at")
        val checkInAt: String?,
        @field:ca3("check_out_at")
        val checkOutAt: String?,
        @field:ca3("image_path")
        val imagePath: String?,

        @field:ca3("updated_at")
        val updatedAt: String?,
        @field:ca3("created_at")
        val createdAt: String?,
        @field:ca3("check_in_number")
        var checkInNumber: String?,
        @field:ca3("checkin_time")
        val checkinTime: String?,
        @field:ca3("checkout_time")
        val checkoutTime: String?,
        @field:ca3("remarks")
        var remarks: String? = null
)
