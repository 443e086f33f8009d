/*
 * Posts an AttendanceJobEvent for the given attendance to the remarks activity's job subject, then
 * finishes that activity, whenever it is invoked as a callback.
 */
package unnamed

import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.attendance.AttendanceJobEvent
import com.privivio.littlecheckin.ui.remarks.RemarksActivity

internal class AttendanceEventAction(
    private val activity: RemarksActivity,
    private val attendance: Attendance
) : () -> Unit {
    override fun invoke() {
        activity.jobSubscription.subject.onNext(AttendanceJobEvent(attendance))
        activity.finish()
    }
}
