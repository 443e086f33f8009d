package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.privivio.littlecheckin.ui.classrooms.ClassroomsActivity;
import com.privivio.littlecheckin.ui.settings.SettingsActivity;

public final class ModeSwitchClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        re5.e(activity, "this$0");
        // Mode 3 switches straight back to mode 0 and restarts at ClassroomsActivity without
        // asking for any permission.
        if (activity.getAppSettingsData().getCurrentAppMode() == 3) {
            activity.getAppSettingsData().setCurrentAppMode(0);
            re5.e(activity, "context");
            Intent intent = new Intent(activity, ClassroomsActivity.class);
            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (0x10000000 |
            // 0x8000), which replaces the current task.
            intent.addFlags(268468224);
            activity.startActivity(intent);
        }else {
            a15 compositeDisposable = activity.disposables;
            NoOpAction actionReject = NoOpAction.INSTANCE;
            SwitchAppModeAction action = new SwitchAppModeAction(activity);
            re5.e(activity, "fragmentActivity");
            re5.e(compositeDisposable, "compositeDisposable");
            re5.e(actionReject, "actionReject");
            re5.e(action, "action");
            // For every other mode, the camera request wraps the switch action together with the
            // no-op rejection action.
            CameraPermissionRequest cameraPermissionRequest = new CameraPermissionRequest(activity, compositeDisposable, actionReject, action);
            re5.e(activity, "fragmentActivity");
            re5.e(compositeDisposable, "compositeDisposable");
            re5.e(actionReject, "actionReject");
            re5.e(cameraPermissionRequest, "action");
            vl4 rxPermissions = new vl4(activity);
            // Below API 30 the storage permission is requested first.
            if (Build.VERSION.SDK_INT < 30) {
                b15 disposable = rxPermissions.a("android.permission.WRITE_EXTERNAL_STORAGE")
                        .G(new StoragePermissionResultConsumer(cameraPermissionRequest, activity, actionReject), a25.e, a25.c, a25.d);
                re5.d(disposable, "rxPermissions\n          \u2026      }\n                }");
                re5.f(disposable, "$this$addTo");
                re5.f(compositeDisposable, "compositeDisposable");
                // The activity's disposables hold the subscription, so it is released along with
                // them.
                compositeDisposable.c(disposable);
            } else {
                // From API 30, the storage step is skipped and the camera request runs directly.
                cameraPermissionRequest.invoke();
            }
        }
    }

    public ModeSwitchClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
