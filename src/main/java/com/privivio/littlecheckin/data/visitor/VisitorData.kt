/*
 * Pairs a visitor check-in with its User record.
 */
package com.privivio.littlecheckin.data.visitor

import com.google.gson.annotations.SerializedName

data class VisitorData(
    @field:SerializedName("VisitorCheckIn")
    val visitor: Visitor,

    @field:SerializedName("User")
    val user: User
) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    @field:SerializedName("id")
    var id: Long = 0
}
