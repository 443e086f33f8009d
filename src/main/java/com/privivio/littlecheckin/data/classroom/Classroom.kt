package com.privivio.littlecheckin.data.classroom

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privivio.littlecheckin.data.student.Student
import com.google.gson.annotations.SerializedName as ca3

/**
 * Room row in table "classrooms". The students list is stored too, as JSON in the students
 * column (StudentTypeConverter).
 */
@Entity(tableName = "classrooms")
class Classroom {
    /**
     * Primary key. For the staff pseudo-classroom built in the repository it holds the
     * organization id.
     */
    @PrimaryKey
    @ca3("id") lateinit var id: String
    @ca3("parent_id") var parentId: String? = null
    @ca3("country_code") var countryCode: String? = null
    @ca3("reference_id") var referenceId: String? = null
    @ca3("code") var code: String? = null
    @ca3("unique_code") var uniqueCode: String? = null
    @ca3("name") var name: String? = null
    @ca3("description") var description: String? = null
    @ca3("website") var website: String? = null
    @ca3("phone") var phone: String? = null
    @ca3("fax") var fax: String? = null
    @ca3("logo") var logo: String? = null
    @ca3("banner") var banner: String? = null
    @ca3("level") var level: String? = null
    @ca3("type") var type: String? = null
    @ca3("classification") var classification: String? = null
    @ca3("principal_id") var principalId: String? = null
    @ca3("active") var active: Boolean = false
    @ca3("has_sparks") var hasSparks: Boolean = false
    @ca3("has_evaluation") var hasEvaluation: Boolean = false
    @ca3("is_selected") var isSelected: Boolean = false
    @ca3("legacy_id") var legacyId: String? = null
    @ca3("reference_remark") var referenceRemark: String? = null
    @ca3("begin_date") var beginDate: String? = null
    @ca3("end_date") var endDate: String? = null
    @ca3("session") var session: String? = null
    @ca3("year") var year: String? = null
    @ca3("created") var created: String? = null
    @ca3("updated") var updated: String? = null

    /**
     * Persisted as JSON, so a classroom read back from Room carries its students.
     */
    @ca3("students") var students: List<Student>? = null

    /**
     * Prints only id, name and student count, so full contact details stay out of logs.
     */
    override fun toString(): String {
        return "Classroom(id='$id', name=$name), students.size=${students?.size}"
    }
}
