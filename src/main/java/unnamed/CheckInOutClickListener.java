/*
 * Handles the check-in/out submit tap. It disables the button and builds a CheckInOut record from
 * the activity's ids and clock time and from the view model's photo path, temperature and remarks,
 * then takes one of two routes. Check-ins with health declaration or safe entry enabled go to
 * HealthDeclarationActivity with the record as JSON. Every other submission compresses the photo
 * in the background, maps it through CheckInOutPhotoMapper, and hands the result to
 * CheckInOutResultHandler on the main thread, or any error to CheckInOutErrorHandler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.privivio.littlecheckin.R;
import com.privivio.littlecheckin.data.checkinout.CheckInOut;
import com.privivio.littlecheckin.ui.checkinout.CheckInOutActivity;
import com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationActivity;

import com.google.gson.Gson;

import java.io.File;
import java.util.UUID;

import id.zelory.compressor.Compressor;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class CheckInOutClickListener implements View.OnClickListener {
    public final CheckInOutActivity activity;

    public CheckInOutClickListener(CheckInOutActivity checkInOutActivity) {
        this.activity = checkInOutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Timber.d("onSubmit() called");
        // Disabled first so a second tap can't start another submission while this one is in
        // flight; this method never re-enables it.
        activity.findViewById(R.id.buttonCheckInOut).setEnabled(false);
        String studentId = activity.studentId;
        // studentId, classroomId and the clock must all be set before a click; any null ends in
        // an uninitialized-property exception with the field name, then a throw.
        if (studentId != null) {
            String classroomId = activity.classroomId;
            if (classroomId != null) {
                TrueTimeClock trueTimeClock = activity.trueTime;
                if (trueTimeClock != null) {
                    // The time is read from the activity's TrueTimeClock at tap time, so the
                    // record carries when the user submitted, not when the background work
                    // completes.
                    CheckInOut checkInOut = new CheckInOut(studentId, classroomId, trueTimeClock.localNow(), activity.getViewModel().getPhotoFilePath(), activity.getViewModel().getTemperature(), activity.getViewModel().getRemarks(), activity.isCheckIn());
                    // Only check-ins can divert to the declaration screen; check-outs always take
                    // the photo route below.
                    if (activity.isCheckIn() && (activity.getViewModel().getHealthDeclarationEnabled() || activity.getViewModel().getSafeEntryEnabled())) {
                        Intent intent = new Intent(activity, HealthDeclarationActivity.class);
                        intent.putExtra("check_in_out", new Gson().toJson(checkInOut));
                        // Request code 4 identifies this launch when its result comes back to the
                        // activity.
                        activity.startActivityForResult(intent, 4);
                        return;
                    }
                    String photoFilePath = checkInOut.getPhotoFilePath();
                    // The record's photo path must be non-null here, since the File constructor
                    // throws NullPointerException on null.
                    File file = new File(photoFilePath);
                    Compressor compressor = new Compressor(activity);
                    compressor.setQuality(80);
                    compressor.setDestinationDirectoryPath(activity.getFilesDir().getAbsolutePath());
                    // A fresh UUID for each submission names the compressed copy of the photo file.
                    String uuid = UUID.randomUUID().toString();
                    // The photo step is mapped through CheckInOutPhotoMapper with the same record,
                    // with no limit on concurrency.
                    // A failed compression goes on with the original file.
                    Flowable<CheckInOut> flowable = compressor.compressToFileAsFlowable(file, uuid).onErrorReturnItem(file).flatMap(new CheckInOutPhotoMapper(checkInOut, activity), false, Integer.MAX_VALUE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    flowable.subscribe(new CheckInOutResultHandler(activity, checkInOut), CheckInOutErrorHandler.INSTANCE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("trueTime");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("classroomId");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("studentId");
        throw null;
    }
}
