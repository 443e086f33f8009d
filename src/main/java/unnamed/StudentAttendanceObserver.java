/*
 * Updates the check-in/out screen whenever classroom attendance data changes. It finds the entry
 * of the student shown on the screen, sets the button's label and background for check-out or
 * check-in, and shows the student's remarks when they are non-empty. It reads the screen's
 * studentId and writes to its check-in flag and view model.
 */
package unnamed;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.privivio.littlecheckin.R;
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO;
import com.privivio.littlecheckin.data.classroomattendance.StudentAttendanceDTO;
import com.privivio.littlecheckin.ui.checkinout.CheckInOutActivity;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class StudentAttendanceObserver implements Observer<ClassroomAttendanceDTO> {
    public final CheckInOutActivity activity;

    public StudentAttendanceObserver(CheckInOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ClassroomAttendanceDTO classroomAttendanceDTO) {
        Timber.d("initStudentAttendance() called with: classroomAttendanceDTO = [" + classroomAttendanceDTO + ']');
        // Find the attendance entry of the student shown on this screen
        StudentAttendanceDTO student = null;
        if (classroomAttendanceDTO != null) {
            Iterable students = classroomAttendanceDTO.getStudents();
            if (students != null) {
                for (Object candidate : students) {
                    String id = ((StudentAttendanceDTO) candidate).getId();
                    String studentId = activity.studentId;
                    // studentId must be set before attendance with students arrives; a null here
                    // throws an uninitialized-property error, but only once a student is iterated.
                    if (studentId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("studentId");
                        throw null;
                    }
                    if (Intrinsics.areEqual(id, studentId)) {
                        student = (StudentAttendanceDTO) candidate;
                        break;
                    }
                }
            }
        }
        // A null attendance object, a missing entry and a student neither checked in nor pending
        // all fall to the check-in branch.
        if (student != null && (student.isCheckedIn() || student.isCheckInPending())) {
            ((Button) activity.findViewById(R.id.buttonCheckInOut)).setText(activity.getString(R.string.check_out));
            Button button = (Button) activity.findViewById(R.id.buttonCheckInOut);
            button.setBackground(activity.getDrawable(R.color.checkOutLabel));
        } else {
            ((Button) activity.findViewById(R.id.buttonCheckInOut)).setText(activity.getString(R.string.check_in));
            Button button = (Button) activity.findViewById(R.id.buttonCheckInOut);
            button.setBackground(activity.getDrawable(R.color.checkInLabel));
            // Only this branch calls setCheckIn, and only with true; the check-out branch leaves
            // the flag as it was.
            activity.setCheckIn(true);
        }
        boolean hasRemarks = false;
        if (student != null) {
            String remarks = student.getRemarks();
            if (remarks != null && remarks.length() > 0) {
                hasRemarks = true;
            }
        }
        // Remarks already shown are not cleared here when the student has none.
        if (hasRemarks) {
            activity.getViewModel().setRemarks(student.getRemarks());
            activity.showRemarks();
        }
    }
}
