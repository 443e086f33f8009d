/*
 * Holds one child's check-in and check-out times and thumbnails as plain strings, mapped by Gson
 * from snake_case JSON keys, with getters, setters and a copy constructor.
 */
package com.privivio.littlecheckin.data.classroomattendance;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class CheckInOutDetail {
    @SerializedName("checkin_thumbnail")
    private String checkInThumbnail;
    @SerializedName("checkin_time")
    private String checkInTime;
    @SerializedName("checkout_thumbnail")
    private String checkOutThumbnail;
    @SerializedName("checkout_time")
    private String checkOutTime;

    /**
     * Every field stays null until Gson or the setters assign it.
     */
    public CheckInOutDetail() {
    }

    /**
     * Copies all four strings by reference, which is enough because strings are immutable. A null
     * source fails at once with a NullPointerException naming the argument, before any field is
     * copied.
     */
    public CheckInOutDetail(CheckInOutDetail checkInOutDetail) {
        Objects.requireNonNull(checkInOutDetail, "checkInOutDetail");
        this.checkInTime = checkInOutDetail.checkInTime;
        this.checkOutTime = checkInOutDetail.checkOutTime;
        this.checkInThumbnail = checkInOutDetail.checkInThumbnail;
        this.checkOutThumbnail = checkInOutDetail.checkOutThumbnail;
    }

    public final String getCheckInThumbnail() {
        return this.checkInThumbnail;
    }

    public final String getCheckInTime() {
        return this.checkInTime;
    }

    public final String getCheckOutThumbnail() {
        return this.checkOutThumbnail;
    }

    public final String getCheckOutTime() {
        return this.checkOutTime;
    }

    public final void setCheckInThumbnail(String checkInThumbnail) {
        this.checkInThumbnail = checkInThumbnail;
    }

    public final void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public final void setCheckOutThumbnail(String checkOutThumbnail) {
        this.checkOutThumbnail = checkOutThumbnail;
    }

    public final void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }
}
