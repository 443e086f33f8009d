/*
 * Handles a settings click that changes the app mode. When the current mode is 3, it sets mode 0
 * and opens the classrooms screen in a new task that clears the old one. Otherwise it builds a
 * camera permission request that holds a no-op action and a SwitchAppModeAction. On older Android
 * versions it first asks for storage permission.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.privivio.littlecheckin.ui.classrooms.ClassroomsActivity;
import com.privivio.littlecheckin.ui.settings.SettingsActivity;

public final class ModeSwitchClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        // Only mode 3 skips the permission path; every other mode goes through it.
        if (activity.getAppSettingsData().getCurrentAppMode() == 3) {
            activity.getAppSettingsData().setCurrentAppMode(0);
            Intent intent = new Intent(activity, ClassroomsActivity.class);
            // The new task replaces the current one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }else {
            CompositeDisposable compositeDisposable = activity.getDisposables();
            NoOpAction actionReject = NoOpAction.INSTANCE;
            SwitchAppModeAction action = new SwitchAppModeAction(activity);
            CameraPermissionRequest cameraPermissionRequest = new CameraPermissionRequest(activity, compositeDisposable, actionReject, action);
            RxPermissions rxPermissions = new RxPermissions(activity);
            // Below API 30 the storage permission is requested first.
            if (Build.VERSION.SDK_INT < 30) {
                // The storage result goes to a consumer that also holds the camera request and the
                // no-op action.
                Disposable disposable = rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new StoragePermissionResultConsumer(cameraPermissionRequest, activity, actionReject));
                // Adding the subscription to the activity's disposables ties its lifetime to
                // theirs.
                compositeDisposable.add(disposable);
            } else {
                // On API 30 and above the camera request is invoked directly, with no storage
                // request.
                cameraPermissionRequest.invoke();
            }
        }
    }

    public ModeSwitchClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
