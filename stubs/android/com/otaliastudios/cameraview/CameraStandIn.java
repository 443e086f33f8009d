/*
 * Stand-in for the camera device behind CameraView (there is no camera under Robolectric). With the
 * system property littlecheckin.camera set, takePicture(view) does not ask the camera engine: it hands
 * a JPEG to the view's engine callback (dispatchOnPictureTaken), the path a real capture takes, so the
 * view's CameraListeners receive an ordinary PictureResult. The property names a JPEG file to deliver;
 * any other value delivers a small grey picture made here. Unset, takePicture(view) is
 * CameraView.takePicture(). It lives in CameraView's package to reach that package-private callback.
 */
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class CameraStandIn {
    public static final String SETTING = "littlecheckin.camera";

    private CameraStandIn() {
    }

    public static void takePicture(CameraView cameraView) {
        String setting = System.getProperty(SETTING);
        if (setting == null || setting.isEmpty()) {
            cameraView.takePicture();
            return;
        }
        byte[] jpeg = picture(setting);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);

        PictureResult.Stub stub = new PictureResult.Stub();
        stub.isSnapshot = false;
        stub.rotation = 0;
        stub.size = new Size(Math.max(bounds.outWidth, 1), Math.max(bounds.outHeight, 1));
        stub.facing = cameraView.getFacing();
        stub.format = PictureFormat.JPEG;
        stub.data = jpeg;
        cameraView.mCameraCallbacks.dispatchOnPictureShutter(false);
        cameraView.mCameraCallbacks.dispatchOnPictureTaken(stub);
    }

    private static byte[] picture(String setting) {
        File file = new File(setting);
        if (file.isFile()) {
            try {
                return Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
