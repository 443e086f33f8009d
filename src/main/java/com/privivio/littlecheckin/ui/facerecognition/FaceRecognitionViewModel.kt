/*
 * Holds the state of face-recognition check-in: the students, the items the list shows, and the
 * current photo and upload. On creation it starts loading students on the IO dispatcher.
 * detectFace records the upload, posts LOADING to studentsResult and runs detection on the IO
 * dispatcher. uploadFile, callFaceRecognition and findPossibleStudent provide the upload, the
 * service call and the matching of results to students, and bulkCheckin sends the chosen students.
 */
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.applyLocalServer
import unnamed.AnalyticsTracker
import unnamed.BaseViewModel
import unnamed.CheckinStudent
import unnamed.LoadStatus
import unnamed.LoadStudentsCoroutine
import unnamed.Resource
import unnamed.TrueTimeClock
import unnamed.bulkCheckinCoroutine
import unnamed.detectFaceCoroutine

class FaceRecognitionViewModel(
    private val faceRecognitionApi: API,
    val amazonConfig: AmazonConfig,
    val s3Client: AmazonS3Client,
    val appDatabase: AppDatabase,
    val api: API,
    organizationData: OrganizationData,
    private val analytics: AnalyticsTracker,
    val trueTime: TrueTimeClock
) : BaseViewModel() {

    /**
     * Loaded once when the view model is built, and used for callFaceRecognition's analytics event
     * and request.
     */
    private val organization = organizationData.load()

    val studentsResult = MutableLiveData<Resource<List<CheckinStudent>>>()
    val checkinResult = MutableLiveData<Resource<BulkCheckinResponse>>()

    private val compositeDisposable = CompositeDisposable()

    val students = mutableListOf<CheckinStudent>()
    @JvmField val displayItems = mutableListOf<MultiItemEntity>()

    /**
     * Set by detectFace; reading it before the first detectFace call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileUpload: FileUpload
    @JvmField var photo: Bitmap? = null

    init {
        viewModelScope.launch(Dispatchers.IO) { LoadStudentsCoroutine(this@FaceRecognitionViewModel)() }
    }

    /**
     * Logs the call with the organisation's code and name, using "not found" when either is
     * missing, then queries the service with the uploaded key. Any exception becomes null, which
     * findPossibleStudent treats the same as an empty answer.
     */
    suspend fun callFaceRecognition(fileUpload: FileUpload): FaceRecognitionResponse? {
        analytics.logEvent("call_face_recognition_endpoint", mapOf("organization_id" to (organization.uniqueCode ?: "not found"), "organization_name" to (organization.name ?: "not found")))
        return try {
            faceRecognitionApi.facialRecognition(organization.id, "littlecheckin.production", fileUpload.key)
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Keeps results that have at least one match and takes each one's first match, then finds the
     * student whose studentId equals that match's externalId. Found students get the result
     * attached in place; the rest are dropped. For example, results A→"s1", B with no matches and
     * C→"s9" with no such student give [s1]. If two results name one student, that student is
     * listed twice and holds the later result.
     */
    fun findPossibleStudent(response: FaceRecognitionResponse?): List<CheckinStudent> {
        Timber.d("findPossibleStudent() called")
        if (response == null || response.results.isNullOrEmpty()) {
            Timber.d("findPossibleStudent() called with empty list")
            return emptyList()
        }

        return response.results
            .filter { it.matches.isNullOrEmpty().not() }
            .mapNotNull { result ->
                return@mapNotNull students
                    .firstOrNull { it.studentId == result.matches?.firstOrNull()?.externalId }
                    ?.let {
                        it.result = result
                        it
                    }
            }
            .apply {
                Timber.d("findPossibleStudent() called with: possible students = ${this.size}")
            }
    }

    /**
     * Blocking upload to the configured bucket with a private ACL, so it runs off the main thread.
     * Progress is mapped into 50–95: 500 of 1000 bytes gives 50 + 22 = 72, and the whole file
     * gives 95. Only AmazonClientException is caught and reported to uploadStatus; other
     * exceptions reach the caller.
     */
    fun uploadFile(fileUpload: FileUpload) {
        Timber.d("uploadFile() called with: fileUpload = ${fileUpload.key}")
        try {
            s3Client.setRegion(RegionUtils.getRegion(amazonConfig.region))
            s3Client.applyLocalServer()

            val putObjectRequest = PutObjectRequest(amazonConfig.bucket, fileUpload.key, fileUpload.file)
            putObjectRequest.cannedAcl = CannedAccessControlList.Private
            val fileSize = fileUpload.file.length().toDouble()
            var transferredBytes = 0L
            putObjectRequest.generalProgressListener = ProgressListener {
                transferredBytes += it.bytesTransferred
                fileUpload.uploadProgress = 50 + (transferredBytes / fileSize * 45).toInt()
            }
            Timber.d("start putObject")
            val putObjectResult = s3Client.putObject(putObjectRequest)
            Timber.d("putObjectResult = ${putObjectResult}")
            fileUpload.uploadStatus?.success()
        } catch (e: AmazonClientException) {
            Timber.e(e, e.localizedMessage)
            fileUpload.uploadStatus?.failed(e)
        }
    }

    /**
     * Uploads the photo, asks the face service who is on it and posts the students found. The
     * list shows the photo and a loading row meanwhile.
     */
    fun detectFace(fileUpload: FileUpload) {
        // The upload is stored before the coroutine starts. LOADING is set with setValue, so this
        // must be called on the main thread.
        this.fileUpload = fileUpload
        studentsResult.value = Resource(LoadStatus.LOADING, null, null)
        viewModelScope.launch(Dispatchers.IO) { detectFaceCoroutine(fileUpload) }
    }

    fun bulkCheckin(students: List<CheckinStudent>) {
        // Launched on viewModelScope's main dispatcher, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { bulkCheckinCoroutine(students) }
    }

    override fun onCleared() {
        // viewModelScope cancels its own coroutines, so only the Rx disposables are released here.
        compositeDisposable.dispose()
    }
}
