/*
 * Handles the submit tap on the remarks screen and first disables the submit button. It then
 * either returns the final remarks and student id to the caller and finishes, or builds an
 * Attendance and posts it through the view model off the main thread. The Attendance takes the
 * classroom id, the time from trueTime, the attendance record id and the remarks. Each required
 * activity property that is still unset raises Kotlin's uninitialized-property exception.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.privivio.littlecheckin.R;
import com.privivio.littlecheckin.data.attendance.Attendance;
import com.privivio.littlecheckin.data.classroomattendance.StudentAttendanceDTO;
import com.privivio.littlecheckin.ui.remarks.RemarksActivity;
import com.privivio.littlecheckin.ui.remarks.RemarksViewModel;

import java.util.Date;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SubmitClickListener implements View.OnClickListener {
    public final RemarksActivity activity;

    public SubmitClickListener(final RemarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Timber.d("onSubmit() called");
        ((Button)activity.findViewById(R.id.buttonSubmit)).setEnabled(false);
        // When started for a result, remarks and student id return with RESULT_OK and the
        // activity closes; nothing is posted.
        if (activity.forActivityResult) {
            // An unset remarksAdapter throws before any result is set, and the activity stays
            // open.
            final Intent intent = new Intent();
            final RemarksAdapter remarksAdapter = activity.remarksAdapter;
            if (remarksAdapter != null) {
                intent.putExtra("remarks", remarksAdapter.getFinalRemarks());
                intent.putExtra("student_id", activity.getStudentId());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("remarksAdapter");
            // Never reached, since the call above always throws; it only ends the branch for the
            // compiler.
            throw null;
        }
        else {
            final StudentAttendanceDTO studentAttendance = activity.studentAttendance;
            String attendanceRecordId;
            // Without a loaded studentAttendance the record id stays null and is passed to
            // Attendance as null.
            if (studentAttendance == null) {
                attendanceRecordId = null;
            }
            else {
                attendanceRecordId = studentAttendance.getAttendanceRecordId();
            }
            final String classroomId = activity.classroomId;
            if (classroomId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("classroomId");
                throw null;
            }
            final TrueTimeClock trueTime = activity.trueTime;
            if (trueTime == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trueTime");
                throw null;
            }
            // The timestamp comes from trueTime rather than the device clock.
            final Date date = trueTime.now();
            final String studentId = activity.getStudentId();
            final RemarksAdapter remarksAdapter = activity.remarksAdapter;
            if (remarksAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("remarksAdapter");
                throw null;
            }
            // The fifth argument is always null here; the remarks come from the adapter, as in the
            // result path.
            final Attendance attendance = new Attendance(classroomId, date, attendanceRecordId, studentId, null, remarksAdapter.getFinalRemarks());
            final CompositeDisposable disposables = activity.disposables;
            final RemarksViewModel viewModel = activity.getViewModel();
            final PostRemarksAction postRemarksAction = new PostRemarksAction(viewModel, attendance);
            // CompletableFromAction runs postRemarksAction only when subscribed, so nothing is
            // posted until subscribeBy below.
            final Completable completable = new CompletableFromAction(postRemarksAction);
            // The post runs on the IO scheduler, and its result is observed on the main thread.
            final Completable scheduled = completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Errors go to PostRemarksErrorHandler and completion goes to AttendanceEventAction.
            // The disposable joins the activity's set so it can be disposed along with it. The
            // button is not re-enabled in this method.
            disposables.add(SubscribersKt.subscribeBy(scheduled, PostRemarksErrorHandler.INSTANCE, new AttendanceEventAction(activity, attendance)));
            return;
        }
    }
}
