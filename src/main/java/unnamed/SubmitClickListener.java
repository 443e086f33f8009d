package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.privivio.littlecheckin.R;
import com.privivio.littlecheckin.data.attendance.Attendance;
import com.privivio.littlecheckin.data.classroomattendance.StudentAttendanceDTO;
import com.privivio.littlecheckin.ui.remarks.RemarksActivity;
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel;

import java.util.Date;
import java.util.Objects;

/**
 * Handles submit: either hands the remarks back to the caller, or posts them as attendance.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final RemarksActivity activity;

    public SubmitClickListener(final RemarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final RemarksActivity activity = this.activity;
        final int default_VALUE = RemarksActivity.DEFAULT_VALUE;
        re5.e(activity, "this$0");
        final Object[] array = new Object[0];
        nz5.d.a("onSubmit() called", array);
        ((Button)activity.findViewById(R.id.buttonSubmit)).setEnabled(false);
        // When started for a result, remarks and student id return with result code -1 and the
        // activity closes; nothing is posted.
        if (activity.forActivityResult) {
            final Intent intent = new Intent();
            final RemarksAdapter remarksAdapter = activity.remarksAdapter;
            if (remarksAdapter != null) {
                intent.putExtra("remarks", remarksAdapter.getFinalRemarks2());
                intent.putExtra("student_id", activity.getStudentId());
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            // An unset remarks adapter always ends here with an exception.
            re5.k("remarksAdapter");
            throw null;
        }
        else {
            final StudentAttendanceDTO studentAttendance = activity.studentAttendance;
            String attendanceRecordId;
            // A missing studentAttendance is allowed; the record id is then null.
            if (studentAttendance == null) {
                attendanceRecordId = null;
            }
            else {
                attendanceRecordId = studentAttendance.getAttendanceRecordId();
            }
            final String classroomId = activity.classroomId;
            // classroomId, trueTime and remarksAdapter must all be set, otherwise an exception is
            // thrown.
            if (classroomId == null) {
                re5.k("classroomId");
                throw null;
            }
            final mj3 trueTime = activity.trueTime;
            if (trueTime == null) {
                re5.k("trueTime");
                throw null;
            }
            // The date comes from trueTime, not from the device clock.
            final Date date = trueTime.c();
            final String studentId = activity.getStudentId();
            final RemarksAdapter remarksAdapter = activity.remarksAdapter;
            if (remarksAdapter == null) {
                re5.k("remarksAdapter");
                throw null;
            }
            final Attendance attendance = new Attendance(classroomId, date, attendanceRecordId, studentId, null, remarksAdapter.getFinalRemarks2());
            final a15 disposables = activity.disposables;
            final RemarksViewModel viewModel = activity.getViewModel();
            Objects.requireNonNull(viewModel);
            re5.e(attendance, "attendance");
            final PostRemarksAction postRemarksAction = new PostRemarksAction(viewModel, attendance);
            final yz4 completable = new c35(postRemarksAction);
            re5.d(completable, "fromAction {\n           \u2026nqueue(request)\n        }");
            // The post runs on ib5.c, and its result is observed on x05.a().
            final yz4 scheduled = completable.l(ib5.c).i(x05.a());
            re5.d(scheduled, "viewModel.postRemarks(at\u2026dSchedulers.mainThread())");
            // The subscription is added to disposables; errors go to PostRemarksErrorHandler,
            // completion to AttendanceEventAction.
            disposables.c(fb5.d(scheduled, PostRemarksErrorHandler.INSTANCE, new AttendanceEventAction(activity, attendance)));
            return;
        }
    }
}
