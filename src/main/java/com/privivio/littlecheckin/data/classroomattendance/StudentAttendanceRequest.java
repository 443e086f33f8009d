package com.privivio.littlecheckin.data.classroomattendance;

import com.google.gson.annotations.SerializedName;

/**
 * Mirrors one attendance request record from JSON field by field under Gson's snake_case names.
 * Every field can only be read except approved_by, the one field with a setter.
 */
public final class StudentAttendanceRequest {
    @SerializedName("approved_by")
    private String approved_by;
    @SerializedName("conversation_id")
    private String conversation_id;
    @SerializedName("created")
    private String created;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives without checking it: a number
     * becomes a Double, an object a map, a JSON null stays null.
     */
    @SerializedName("deleted")
    private Object deleted;
    @SerializedName("end_date")
    private String end_date;
    @SerializedName("id")
    private String id;
    /**
     * Starts as FALSE, whereas every other field starts null, and no code in this class reassigns
     * it.
     */
    @SerializedName("meal_refund")
    private final Boolean meal_refund = Boolean.FALSE;
    @SerializedName("organisation_id")
    private String organisation_id;
    @SerializedName("parent_name")
    private String parent_name;
    @SerializedName("relationship")
    private String relationship;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("start_date")
    private String start_date;
    @SerializedName("status")
    private String status;
    @SerializedName("updated")
    private String updated;
    @SerializedName("user_id")
    private String user_id;

    public final String getApproved_by() {
        return this.approved_by;
    }

    public final String getConversation_id() {
        return this.conversation_id;
    }

    public final String getCreated() {
        return this.created;
    }

    public final Object getDeleted() {
        return this.deleted;
    }

    public final String getEnd_date() {
        return this.end_date;
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getMeal_refund() {
        return this.meal_refund;
    }

    public final String getOrganisation_id() {
        return this.organisation_id;
    }

    public final String getParent_name() {
        return this.parent_name;
    }

    public final String getRelationship() {
        return this.relationship;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final String getStart_date() {
        return this.start_date;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUpdated() {
        return this.updated;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    /**
     * The only way to change a field after parsing; every other value keeps what deserialization
     * gave it.
     */
    public final void setApproved_by(String approved_by) {
        this.approved_by = approved_by;
    }
}
