package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import android.webkit.URLUtil
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

object PhotoSaver {
    val appPictureDir: File
        get() {
            // Lives under the public Pictures directory and is created on first access.
            val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PriviVio")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            return directory
        }


    fun savePhoto(
        context: Context,
        photoFilePath: String?
    ) {
        Timber.d(
            "downloadPhoto() called with: context = $context, photoFilePath = $photoFilePath"
        )

        val appPictureDir = appPictureDir
        // The name comes from the path, so two photos with the same file name share one output
        // file, and the later one replaces the earlier.
        val photoFileName = URLUtil.guessFileName(photoFilePath, null, null)
        val outputFile = File(appPictureDir, photoFileName)
        try {
            outputFile.createNewFile()
            // use closes the stream also when the photo cannot be decoded or compressed.
            FileOutputStream(outputFile).use { fileOutputStream ->
                val compressedPhoto = BitmapFactory.decodeFile(photoFilePath)
                // JPEG quality is 80 out of 100.
                compressedPhoto.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            }
            Timber.d("downloadCheckInPhoto() finish successfully.")
        } catch (e: Exception) {
            Timber.e("downloadCheckinPhoto() called exception: $e")
        }

        // Let the media scanner pick up the directory and the saved photo
        MediaScannerConnection.scanFile(context,
                arrayOf(appPictureDir.absolutePath, outputFile.absolutePath),
                null
        ) { _, _ -> }
    }
}
