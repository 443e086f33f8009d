/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served on Maven Central). It answers
 * from the app's real permission state at subscription time (ContextCompat.checkSelfPermission; in a
 * Robolectric test, grant with ShadowApplication.grantPermissions): true only when every permission
 * asked for is granted. It shows no system prompt.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final Context context;

    public RxPermissions(FragmentActivity activity) {
        this.context = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
