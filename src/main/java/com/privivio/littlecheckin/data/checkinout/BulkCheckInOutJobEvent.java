/*
 * Job event for a bulk check-in/out; it has no fields and is recognizable only by its fixed
 * string.
 */
package com.privivio.littlecheckin.data.checkinout;

import com.privivio.littlecheckin.data.job.BaseJobEvent;

public final class BulkCheckInOutJobEvent extends BaseJobEvent {
    @Override
    public String toString() {
        return "CheckInOutJobEvent(checkInOut=bulk)";
    }
}
