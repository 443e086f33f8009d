package com.privivio.littlecheckin.data.classroomattendance;

import unnamed.w93;

/**
 * approved_by is the only field with a setter. Dates and timestamps stay as raw Strings.
 */
public final class StudentAttendanceRequest {
    @w93("approved_by")
    private String approved_by;
    @w93("conversation_id")
    private String conversation_id;
    @w93("created")
    private String created;
    /**
     * deleted is typed Object, so callers must check its runtime type before use.
     */
    @w93("deleted")
    private Object deleted;
    @w93("end_date")
    private String end_date;
    @w93("id")
    private String id;
    /**
     * meal_refund is final and starts as FALSE. No setter or constructor in this class assigns it.
     */
    @w93("meal_refund")
    private final Boolean meal_refund = Boolean.FALSE;
    @w93("organisation_id")
    private String organisation_id;
    @w93("parent_name")
    private String parent_name;
    @w93("relationship")
    private String relationship;
    @w93("remarks")
    private String remarks;
    @w93("start_date")
    private String start_date;
    @w93("status")
    private String status;
    @w93("updated")
    private String updated;
    @w93("user_id")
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

    public final void setApproved_by(String approved_by) {
        this.approved_by = approved_by;
    }
}
