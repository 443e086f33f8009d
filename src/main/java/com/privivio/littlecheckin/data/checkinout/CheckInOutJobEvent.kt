/*
 * Wraps one CheckInOut record as a job event, and its toString shows that record.
 */
package com.privivio.littlecheckin.data.checkinout

import com.privivio.littlecheckin.data.job.BaseJobEvent

class CheckInOutJobEvent(val checkInOut: CheckInOut) : BaseJobEvent() {
    override fun toString(): String {
        return "CheckInOutJobEvent(checkInOut=$checkInOut)"
    }
}
