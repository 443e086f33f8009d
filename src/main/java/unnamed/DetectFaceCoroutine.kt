/*
 * Runs face detection for the view model in four steps: upload the file, call face recognition on
 * it, match the response to possible students, and post the list as SUCCESS.
 */
package unnamed

import com.privivio.littlecheckin.data.facerecognition.FaceRecognitionResponse
import com.privivio.littlecheckin.data.upload.FileUpload
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionViewModel
import timber.log.Timber

suspend fun FaceRecognitionViewModel.detectFaceCoroutine(
    fileUpload: FileUpload
) {
    // Any Exception from any of these steps skips the remaining steps.
    try {
        uploadFile(fileUpload)

        val faceRecognitionResponse: FaceRecognitionResponse? = callFaceRecognition(fileUpload)

        val studentList = findPossibleStudent(faceRecognitionResponse)

        studentsResult.postValue(
            Resource(
                LoadStatus.SUCCESS,
                studentList,
                null
            )
        )
    } catch (e: Exception) {
        Timber.d("detectFace() called failed: ${e.localizedMessage}")
        // On failure, an ERROR resource is posted with no data and the exception's string as its
        // message, so observers always get a result.
        studentsResult.postValue(
            Resource(
                LoadStatus.ERROR,
                null,
                e.toString()
            )
        )
    }
}
