/*
 * Copies the uploaded check-in photo inside the configured S3 bucket, from its upload key to the
 * group check-in key derived from the upload, and reports success on the upload's move status; an
 * AmazonClientException is logged and reported as a failure instead.
 */
package unnamed

import com.amazonaws.AmazonClientException
import com.amazonaws.services.s3.model.CopyObjectRequest
import com.privivio.littlecheckin.data.amazon.AmazonConstants
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionViewModel
import timber.log.Timber

suspend fun FaceRecognitionViewModel.moveCheckinPhotoCoroutine() {
    try {
        val sourceBucket = amazonConfig.bucket
        val sourceKey = fileUpload.key
        val destinationBucket = amazonConfig.bucket
        val destinationKey = AmazonConstants.groupCheckinKey(fileUpload)

        val copyObjectRequest = CopyObjectRequest(sourceBucket, sourceKey, destinationBucket, destinationKey)
        val result = s3Client.copyObject(copyObjectRequest)

        Timber.d("moveObject() called with result = $result")

        // When moveStatus is null, neither outcome is reported.
        fileUpload.moveStatus?.success()
    } catch (e: AmazonClientException) {
        Timber.e(e, e.localizedMessage)

        fileUpload.moveStatus?.failed(e)
    }
}
