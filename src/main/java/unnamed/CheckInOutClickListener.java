package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.privivio.littlecheckin.R;
import com.privivio.littlecheckin.data.checkinout.CheckInOut;
import com.privivio.littlecheckin.ui.checkinout.CheckInOutActivity;
import com.privivio.littlecheckin.ui.healthdeclaration.HealthDeclarationActivity;

import java.io.File;
import java.util.UUID;

public final class CheckInOutClickListener implements View.OnClickListener {
    public final CheckInOutActivity activity;

    public CheckInOutClickListener(CheckInOutActivity checkInOutActivity) {
        this.activity = checkInOutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CheckInOutActivity this$0 = this.activity;
        int i = CheckInOutActivity.NO_CODE;
        re5.e(this$0, "this$0");
        nz5.d.a("onSubmit() called", new Object[0]);
        ((Button) this$0.findViewById(R.id.buttonCheckInOut)).setEnabled(false);
        String str = this$0.studentId;
        // studentId, classroomId and the clock must all be set before a click; any null ends in
        // re5.k with the field name, then a throw.
        if (str != null) {
            String str2 = this$0.classroomId;
            if (str2 != null) {
                TrueTimeClock trueTimeClock = this$0.trueTime;
                if (trueTimeClock != null) {
                    CheckInOut checkInOut = new CheckInOut(str, str2, trueTimeClock.localNow(), this$0.getViewModel().photoFilePath, this$0.getViewModel().temperature, this$0.getViewModel().remarks, this$0.unusedFlag);
                    // When the flag is set and a health declaration or temperature is required,
                    // the record goes to HealthDeclarationActivity as a serialized extra with
                    // request code 4, and no photo processing happens here.
                    if (this$0.unusedFlag && (this$0.getViewModel().isHealthDeclarationRequired || this$0.getViewModel().isTemperatureRequired)) {
                        re5.e(this$0, "context");
                        re5.e(checkInOut, "checkInOut");
                        Intent intent = new Intent(this$0, HealthDeclarationActivity.class);
                        intent.putExtra("check_in_out", new i93().g(checkInOut));
                        this$0.startActivityForResult(intent, 4);
                        return;
                    }
                    String photoFilePath = checkInOut.getPhotoFilePath();
                    File file = new File(photoFilePath);
                    dn4 compressor = new dn4(this$0);
                    compressor.d = 80;
                    compressor.e = this$0.getFilesDir().getAbsolutePath();
                    // A fresh UUID for each submission is passed with the photo file to cn4.
                    String uuid = UUID.randomUUID().toString();
                    int bufferSize = c05.e;
                    b25.b(Integer.MAX_VALUE, "maxConcurrency");
                    // The photo step is mapped through CheckInOutPhotoMapper with the same record,
                    // with no limit on concurrency.
                    yz4 flowable = new b45(new r45(new o35(new cn4(compressor, file, uuid)), new a25.k(file)), new CheckInOutPhotoMapper(checkInOut, this$0), false, Integer.MAX_VALUE).l(ib5.c).i(x05.a());
                    re5.d(flowable, "Compressor(this)\n       …dSchedulers.mainThread())");
                    // Failures go to CheckInOutErrorHandler; results go to CheckInOutResultHandler
                    // with the record built above.
                    fb5.d(flowable, CheckInOutErrorHandler.INSTANCE, new CheckInOutResultHandler(this$0, checkInOut));
                    return;
                }
                re5.k("trueTime");
                throw null;
            }
            re5.k("classroomId");
            throw null;
        }
        re5.k("studentId");
        throw null;
    }
}
