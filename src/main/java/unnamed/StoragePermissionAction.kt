package unnamed

import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionActivity

/** Saves the face-recognition photo to the gallery once storage may be written. */
class StoragePermissionAction(private val activity: FaceRecognitionActivity) : () -> Unit {
    override fun invoke() {
        PhotoSaver.savePhoto(activity, activity.photoPath)
    }
}
