/*
 * Handles the submit button on TemperatureActivity by disabling it and then either returning the
 * reading to the caller or posting it. When the activity was started for a result, the temperature
 * text and student id go back in a result Intent and the activity finishes. Otherwise a
 * Temperature built from the student, classroom, current time and text is posted through the view
 * model on the io scheduler. The outcome is observed on the main thread, and the subscription is
 * added to the activity's CompositeDisposable.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.privivio.littlecheckin.R;
import com.privivio.littlecheckin.data.temperature.Temperature;
import com.privivio.littlecheckin.ui.temperature.TemperatureActivity;
import com.privivio.littlecheckin.ui.temperature.TemperatureViewModel;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.util.Date;
import java.util.Locale;

public final class TemperatureSubmitListener implements View.OnClickListener {
    public final TemperatureActivity activity;

    public TemperatureSubmitListener(TemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Timber.d("onSubmit() called");
        ((Button) activity.findViewById(R.id.buttonSubmit)).setEnabled(false);
        // Disabled first so a second tap cannot submit twice; nothing here enables it again.
        if (activity.forActivityResult) {
            Intent intent = new Intent();
            // Locale.US keeps the separator a dot: digit 37 and decimal 5 give "37.5".
            String temperatureText = String.format(Locale.US, "%d.%d", activity.digitValue, activity.decimalValue);
            intent.putExtra("temperature", temperatureText);
            String studentId = activity.studentId;
            if (studentId == null) {
                // The helper throws UninitializedPropertyAccessException, so the throw null after
                // it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("studentId");
                throw null;
            }
            intent.putExtra("student_id", studentId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            String studentId = activity.studentId;
            if (studentId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("studentId");
                throw null;
            }
            String classroomId = activity.classroomId;
            if (classroomId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("classroomId");
                throw null;
            }
            if (activity.trueTime == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trueTime");
                throw null;
            }
            // The timestamp comes from the activity's trueTime source at the moment of submit.
            Date date = activity.trueTime.now();
            String temperatureText = String.format(Locale.US, "%d.%d", activity.digitValue, activity.decimalValue);
            Temperature temperature = new Temperature(studentId, classroomId, date, temperatureText);
            CompositeDisposable compositeDisposable = activity.compositeDisposable;
            TemperatureViewModel viewModel = activity.getViewModel();
            Timber.d("postTemperature() called with: temperature = [" + temperature + "]");
            PostTemperatureAction action = new PostTemperatureAction(viewModel, temperature);
            // The post runs only once subscribed; subscribeOn moves it to the io scheduler and
            // observeOn delivers completion or error on the main thread.
            Completable completable = new CompletableFromAction(action);
            Completable scheduled = completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Errors go to PostTemperatureErrorHandler and completion to SubmitTemperatureEvent;
            // keeping the disposable lets the activity dispose an unfinished post.
            compositeDisposable.add(SubscribersKt.subscribeBy(scheduled, PostTemperatureErrorHandler.INSTANCE, new SubmitTemperatureEvent(activity, temperature)));
        }
    }
}
