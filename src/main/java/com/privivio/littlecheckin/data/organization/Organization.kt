/*
 * Describes an organization record that Gson reads from and writes to JSON, with each property
 * bound to its snake_case key through @SerializedName. Most properties are nullable with null
 * defaults. id, timezoneOffset and uploadParams have no default, so code that builds an instance
 * directly must pass them. toString prints only a short summary.
 */
package com.privivio.littlecheckin.data.organization

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any? hold whatever JSON value arrives: by default Gson turns a number into a
 * Double, an object into a map and an array into a list, so readers must check the runtime type
 * before casting.
 */
data class Organization(
    @SerializedName("id")
    val id: String,
    @SerializedName("end_date")
    val endDate: Any? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("reference_id")
    val referenceId: Any? = null,
    @SerializedName("year")
    val year: Any? = null,
    @SerializedName("session")
    val session: String? = null,
    @SerializedName("begin_date")
    val beginDate: Any? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("has_sparks")
    val hasSparks: Boolean? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("principal_id")
    val principalId: String? = null,
    @SerializedName("has_evaluation")
    val hasEvaluation: Boolean? = null,
    @SerializedName("legacy_id")
    val legacyId: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("fax")
    val fax: String? = null,
    @SerializedName("unique_code")
    val uniqueCode: String? = null,
    @SerializedName("website")
    val website: String? = null,
    @SerializedName("level")
    val level: String? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("banner")
    val banner: String? = null,
    @SerializedName("classification")
    val classification: Any? = null,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("parent_id")
    val parentId: String? = null,
    @SerializedName("reference_remark")
    val referenceRemark: Any? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("updated")
    val updated: String? = null,
    @SerializedName("enable_face_checkin")
    val enableFaceCheckin: Boolean? = null,
    @SerializedName("health_declaration")
    val enableHealthDeclaration: String? = null,
    @SerializedName("health_declaration_visitor")
    val enableHealthDeclarationVisitor: String? = null,
    @SerializedName("safe_entry_url")
    val safeEntryUrl: String? = null,
    @SerializedName("timezone_offset")
    val timezoneOffset: String?,
    @SerializedName("upload_params")
    val uploadParams: UploadParams

) {
    // Shows only id, code and name, and quotes only id, so an instance with id 42 and no code or
    // name prints as Organization(id='42', code=null, name=null).
    override fun toString(): String {
        return "Organization(id='$id', code=$code, name=$name)"
    }
}
