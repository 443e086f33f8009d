package com.privivio.littlecheckin.data.visitor

import com.google.gson.annotations.SerializedName as ca3

data class VisitorData(
    @field:ca3("VisitorCheckIn")
    val visitor: Visitor,

    @field:ca3("User")
    val user: User
) {
    /**
     * id is declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    @field:ca3("id")
    var id: Long = 0
}
