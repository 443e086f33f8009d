package com.privivio.littlecheckin.ui.facerecognition

import android.graphics.Bitmap
import com.amazonaws.AmazonClientException
import com.amazonaws.event.ProgressListener
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privivio.littlecheckin.data.amazon.AmazonConfig
import com.privivio.littlecheckin.data.bulkcheckin.BulkCheckinResponse
import com.privivio.littlecheckin.data.database.AppDatabase
import com.privivio.littlecheckin.data.facerecognition.FaceRecognitionResponse
import com.privivio.littlecheckin.data.network.API
import com.privivio.littlecheckin.data.organization.OrganizationData
import com.privivio.littlecheckin.data.upload.FileUpload
import unnamed.AnalyticsTracker
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CheckinStudent
import unnamed.CompositeDisposable
import unnamed.CoroutineDispatchers
import unnamed.CoroutineUtils
import unnamed.LoadStudentsCoroutine
import unnamed.ObservableData
import unnamed.Resource
import unnamed.TrueTimeClock
import unnamed.ViewModelScopes

/**
 * Matches recognition results against the loaded students and uploads captured images to S3.
 */
class FaceRecognitionViewModel(
    private val faceRecognitionApi: API,
    private val amazonConfig: AmazonConfig,
    private val s3Client: AmazonS3Client,
    private val appDatabase: AppDatabase,
    private val api: API,
    organizationData: OrganizationData,
    private val analytics: AnalyticsTracker,
    private val trueTime: TrueTimeClock
) : BaseViewModel() {

    /**
     * Loaded once. Later changes to the organization data are not seen by this instance.
     */
    private val organization = organizationData.load()

    val studentsResult = ObservableData<Resource<List<CheckinStudent>>>()
    val checkinResult = ObservableData<Resource<BulkCheckinResponse>>()

    private val jobTracker = CompositeDisposable()

    /**
     * findPossibleStudent searches only this list, so an unlisted match is dropped.
     */
    private val students = mutableListOf<CheckinStudent>()
    private val items = mutableListOf<MultiItemEntity>()

    private var fileUpload: FileUpload? = null
    var capturedBitmap: Bitmap? = null

    init {
        // Student loading starts as soon as the view model is created, on the background
        // dispatcher.
        CoroutineUtils.launch(ViewModelScopes.of(this), CoroutineDispatchers.background, block = LoadStudentsCoroutine(this, null))
    }

    /**
     * The analytics event fires before the call, so failed attempts are counted too. Any exception
     * becomes null, which findPossibleStudent treats as no match.
     */
    suspend fun callFaceRecognition(fileUpload: FileUpload): FaceRecognitionResponse? {
        analytics.trackEvent("call_face_recognition_endpoint", mapOf("organization_id" to (organization.uniqueCode ?: "not found"), "organization_name" to (organization.name ?: "not found")))
        return try {
            faceRecognitionApi.facialRecognition(organization.id, "littlecheckin.production", fileUpload.key)
        } catch (exception: Exception) {
            null
        }
    }

    fun findPossibleStudent(response: FaceRecognitionResponse?): List<CheckinStudent> {
        AppLogger.instance.log("findPossibleStudent() called")
        if (response == null || response.results.isNullOrEmpty()) {
            AppLogger.instance.log("findPossibleStudent() called with empty list")
            return emptyList()
        }

        // Only the first match of each result is used. The result is stored on the shared student
        // object. If two results point to one student, that same object appears twice, holding the
        // later result.
        return response.results
            .filter { it.matches.isNullOrEmpty().not() }
            .mapNotNull { result ->
                return@mapNotNull students
                    .firstOrNull { it.externalId == result.matches?.firstOrNull()?.externalId }
                    ?.let {
                        it.result = result
                        it
                    }
            }
            .apply {
                AppLogger.instance.log("findPossibleStudent() called with: possible students = ${this.size}")
            }
    }

    /**
     * putObject blocks until the upload ends. Only AmazonClientException is caught; anything else
     * reaches the caller.
     */
    fun uploadFile(fileUpload: FileUpload) {
        AppLogger.instance.log("uploadFile() called with: fileUpload = ${fileUpload.key}")
        try {
            s3Client.setRegion(RegionUtils.getRegion(amazonConfig.region))

            val putObjectRequest = PutObjectRequest(amazonConfig.bucket, fileUpload.key, fileUpload.file)
            putObjectRequest.cannedAcl = CannedAccessControlList.Private
            // Upload progress fills the 50–95 range. For a 1,000,000-byte file with 500,000 bytes
            // sent, 50 + 0.5*45 gives 72. An empty file stays at 50, because 0/0.0 is NaN and
            // NaN.toInt() is 0.
            val fileSize = fileUpload.file.length().toDouble()
            var transferredBytes = 0L
            putObjectRequest.generalProgressListener = ProgressListener {
                // Each event carries only the bytes sent since the last one, so they are summed.
                transferredBytes += it.bytesTransferred
                fileUpload.progress = 50 + (transferredBytes / fileSize * 45).toInt()
            }
            AppLogger.instance.log("start putObject")
            val putObjectResult = s3Client.putObject(putObjectRequest)
            AppLogger.instance.log("putObjectResult = ${putObjectResult}")
            // Success is reported only after putObject returns without throwing.
            fileUpload.uploadStatus?.success()
        } catch (e: AmazonClientException) {
            AppLogger.instance.logError(e, e.localizedMessage)
            fileUpload.uploadStatus?.failed(e)
        }
    }

    override fun onCleared() {
        jobTracker.dispose()
    }
}
