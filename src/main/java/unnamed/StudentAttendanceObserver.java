package unnamed;

import android.widget.Button;

import com.privivio.littlecheckin.R;
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDTO;
import com.privivio.littlecheckin.data.classroomattendance.StudentAttendanceDTO;
import com.privivio.littlecheckin.ui.checkinout.CheckInOutActivity;

public final class StudentAttendanceObserver implements he {
    public final CheckInOutActivity activity;

    public StudentAttendanceObserver(CheckInOutActivity checkInOutActivity) {
        this.activity = checkInOutActivity;
    }

    @Override
    public final void a(Object obj) {
        CheckInOutActivity checkInOutActivity = this.activity;
        ClassroomAttendanceDTO classroomAttendanceDTO = (ClassroomAttendanceDTO) obj;
        int i = CheckInOutActivity.NO_CODE;
        re5.e(checkInOutActivity, "this$0");
        nz5.d.a("initStudentAttendance() called with: classroomAttendanceDTO = [" + classroomAttendanceDTO + ']', new Object[0]);
        // Find the attendance entry of the student shown on this screen
        StudentAttendanceDTO student = null;
        // A null attendance or student list leaves student null, which gives the check-in state.
        if (classroomAttendanceDTO != null) {
            Iterable students = classroomAttendanceDTO.getStudents();
            if (students != null) {
                for (Object candidate : students) {
                    String id = ((StudentAttendanceDTO) candidate).getId();
                    String studentId = checkInOutActivity.studentId;
                    // studentId must be set before attendance arrives. Otherwise the call ends
                    // with an exception.
                    if (studentId == null) {
                        re5.k("studentId");
                        throw null;
                    }
                    if (re5.a(id, studentId)) {
                        student = (StudentAttendanceDTO) candidate;
                        break;
                    }
                }
            }
        }
        // Checked-in or pending students get the check-out label. Everyone else, including an
        // unmatched student, gets check-in. isCheckIn is only ever set true here, never reset.
        if (student != null && (student.isCheckedIn() || student.isCheckInPending())) {
            ((Button) checkInOutActivity.findViewById(R.id.buttonCheckInOut)).setText(checkInOutActivity.getString(R.string.check_out));
            Button button = (Button) checkInOutActivity.findViewById(R.id.buttonCheckInOut);
            Object ignored = n7.a;
            button.setBackground(checkInOutActivity.getDrawable(R.color.checkOutLabel));
        } else {
            ((Button) checkInOutActivity.findViewById(R.id.buttonCheckInOut)).setText(checkInOutActivity.getString(R.string.check_in));
            Button button = (Button) checkInOutActivity.findViewById(R.id.buttonCheckInOut);
            Object ignored = n7.a;
            button.setBackground(checkInOutActivity.getDrawable(R.color.checkInLabel));
            checkInOutActivity.isCheckIn = true;
        }
        // Only a non-empty remark is shown. Null or empty leaves the view model's remarks
        // unchanged.
        boolean hasRemarks = false;
        if (student != null) {
            String remarks = student.getRemarks();
            if (remarks != null && remarks.length() > 0) {
                hasRemarks = true;
            }
        }
        if (hasRemarks) {
            checkInOutActivity.getViewModel().remarks = student.getRemarks();
            checkInOutActivity.showRemarks();
        }
    }
}
