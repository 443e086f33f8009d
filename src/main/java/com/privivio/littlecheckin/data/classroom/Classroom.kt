/*
 * Holds one classroom as both the Gson model of the server's classroom JSON and a Room row of the
 * classrooms table, so a parsed object can be stored as it is. The repository also builds one by
 * hand to stand for the staff list, with the organization id as its id.
 */
package com.privivio.littlecheckin.data.classroom

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privivio.littlecheckin.data.student.Student
import com.google.gson.annotations.SerializedName

/**
 * Room row in table "classrooms". The students list is stored too, as JSON in the students
 * column (StudentTypeConverter).
 */
@Entity(tableName = "classrooms")
class Classroom {
    /**
     * The primary key is lateinit, so reading it before Gson, Room or the repository sets it
     * throws UninitializedPropertyAccessException.
     */
    @PrimaryKey
    @SerializedName("id") lateinit var id: String
    @SerializedName("parent_id") var parentId: String? = null
    @SerializedName("country_code") var countryCode: String? = null
    @SerializedName("reference_id") var referenceId: String? = null
    @SerializedName("code") var code: String? = null
    @SerializedName("unique_code") var uniqueCode: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("description") var description: String? = null
    @SerializedName("website") var website: String? = null
    @SerializedName("phone") var phone: String? = null
    @SerializedName("fax") var fax: String? = null
    @SerializedName("logo") var logo: String? = null
    @SerializedName("banner") var banner: String? = null
    @SerializedName("level") var level: String? = null
    @SerializedName("type") var type: String? = null
    @SerializedName("classification") var classification: String? = null
    @SerializedName("principal_id") var principalId: String? = null
    /**
     * Gson can build this class through its no-argument constructor, so a flag missing from the
     * JSON keeps its false default.
     */
    @SerializedName("active") var active: Boolean = false
    @SerializedName("has_sparks") var hasSparks: Boolean = false
    @SerializedName("has_evaluation") var hasEvaluation: Boolean = false
    @SerializedName("is_selected") var isSelected: Boolean = false
    @SerializedName("legacy_id") var legacyId: String? = null
    @SerializedName("reference_remark") var referenceRemark: String? = null
    /**
     * Dates and timestamps are kept as the raw strings the server sends, with no parsing.
     */
    @SerializedName("begin_date") var beginDate: String? = null
    @SerializedName("end_date") var endDate: String? = null
    @SerializedName("session") var session: String? = null
    @SerializedName("year") var year: String? = null
    @SerializedName("created") var created: String? = null
    @SerializedName("updated") var updated: String? = null

    /**
     * Persisted as JSON, so a classroom read back from Room carries its students.
     */
    @SerializedName("students") var students: List<Student>? = null

    override fun toString(): String {
        // Prints only the id, the name and the student count; the count shows as null when there
        // is no list.
        return "Classroom(id='$id', name=$name), students.size=${students?.size}"
    }
}
