package unnamed;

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

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class TemperatureSubmitListener implements View.OnClickListener {
    public final TemperatureActivity activity;

    public TemperatureSubmitListener(TemperatureActivity temperatureActivity) {
        this.activity = temperatureActivity;
    }

    @Override
    public final void onClick(View view) {
        TemperatureActivity temperatureActivity = this.activity;
        Intrinsics.checkNotNullParameter(temperatureActivity, "this$0");
        Timber.d("onSubmit() called", new Object[0]);
        ((Button) temperatureActivity.findViewById(R.id.buttonSubmit)).setEnabled(false);
        if (temperatureActivity.forActivityResult) {
            Intent intent = new Intent();
            // Joins the two parts with a dot under Locale.US so the digits stay ASCII. For
            // example, 36 and 5 give "36.5".
            String temperatureText = String.format(Locale.US, "%d.%d", Arrays.copyOf(new Object[]{temperatureActivity.digitValue, temperatureActivity.decimalValue}, 2));
            Intrinsics.checkNotNullExpressionValue(temperatureText, "java.lang.String.format(locale, format, *args)");
            intent.putExtra("temperature", temperatureText);
            String studentId = temperatureActivity.studentId;
            if (studentId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("studentId");
                throw null;
            }
            intent.putExtra("student_id", studentId);
            // -1 is Activity.RESULT_OK.
            temperatureActivity.setResult(-1, intent);
            temperatureActivity.finish();
        } else {
            String studentId = temperatureActivity.studentId;
            if (studentId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("studentId");
                throw null;
            }
            String classroomId = temperatureActivity.classroomId;
            if (classroomId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("classroomId");
                throw null;
            }
            if (temperatureActivity.trueTime == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trueTime");
                throw null;
            }
            // The timestamp comes from trueTime, not from the device clock.
            Date date = temperatureActivity.trueTime.now();
            String temperatureText = String.format(Locale.US, "%d.%d", Arrays.copyOf(new Object[]{temperatureActivity.digitValue, temperatureActivity.decimalValue}, 2));
            Intrinsics.checkNotNullExpressionValue(temperatureText, "java.lang.String.format(locale, format, *args)");
            Temperature temperature = new Temperature(studentId, classroomId, date, temperatureText);
            CompositeDisposable compositeDisposable = temperatureActivity.compositeDisposable;
            TemperatureViewModel viewModel = temperatureActivity.getViewModel();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(temperature, "temperature");
            Timber.d("postTemperature() called with: temperature = [" + temperature + "]");
            PostTemperatureAction action = new PostTemperatureAction(viewModel, temperature);
            Completable completable = new CompletableFromAction(action);
            Intrinsics.checkNotNullExpressionValue(completable, "fromAction {\n           \u2026ue(workRequest)\n        }");
            // The post action runs on the IO scheduler, and the error and completion handlers run
            // on the main thread.
            Completable scheduled = completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(scheduled, "viewModel.postTemperatur\u2026dSchedulers.mainThread())");
            // The subscription is held in the activity's CompositeDisposable so it can be disposed
            // together with the others.
            compositeDisposable.add(SubscribersKt.subscribeBy(scheduled, PostTemperatureErrorHandler.INSTANCE, new SubmitTemperatureEvent(temperatureActivity, temperature)));
        }
    }
}
