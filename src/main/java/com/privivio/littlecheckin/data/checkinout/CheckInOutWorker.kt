/*
 * Uploads a check-in photo and then records the check-in on the server, as background work run by
 * WorkManager. getOneTimeWorkRequest turns a CheckInOut into JSON input data with a network
 * constraint; doWork decodes it, puts the photo in Amazon S3 when the API country is Singapore or
 * in Aliyun OSS when it is China, sets the check-in's source to the object URL and calls
 * api.checkIn. Only after the server accepts does it delete the stored check-in and the photo and
 * push a ClassroomAttendanceJobEvent through jobSubscription. Missing input or a missing photo
 * ends the work as failed; a rejected call or any thrown error asks WorkManager to run it again.
 */
package com.privivio.littlecheckin.data.checkinout

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.privivio.littlecheckin.data.aliyun.AliyunConstants
import com.privivio.littlecheckin.data.amazon.AmazonConfig
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceJobEvent
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import com.privivio.littlecheckin.data.job.JobSubscription
import com.privivio.littlecheckin.data.network.API
import com.privivio.littlecheckin.data.network.APICountry
import unnamed.applyLocalServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest as OSSPutObjectRequest
import java.io.File
import timber.log.Timber
import unnamed.AnalyticsTracker

/**
 * Besides Context and WorkerParameters the constructor takes the services it uses, so
 * WorkManager's default reflection-based factory cannot create it and a custom WorkerFactory has
 * to supply them.
 */
class CheckInOutWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val analytics: AnalyticsTracker,
    private val api: API,
    private val appSettingsData: AppSettingsData,
    private val classroomAttendanceRepository: ClassroomAttendanceRepository,
    private val jobSubscription: JobSubscription,
    private val amazonConfig: AmazonConfig,
    private val s3Client: AmazonS3Client,
    private val oSSClient: OSSClient
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Runs on Dispatchers.IO because the storage SDK puts and execute() block the thread. Returns
     * failure, success or retry as traced below.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Timber.d("doWork() called")

        // Absent input ends as failure at once, with no retry and nothing deleted.
        val checkInOut = inputData.getString(EXTRA_CHECK_IN_OUT)?.let {
            // Lenient Gson on both sides, matching the writer in getOneTimeWorkRequest.
            val gson = GsonBuilder().setLenient().create()
            gson.fromJson<CheckInOut>(it, object : TypeToken<CheckInOut>() {}.type)
        } ?: return@withContext Result.failure()

        // Each run decodes the original input, so a rerun is marked as a retry here.
        if (runAttemptCount > 0) checkInOut.retry = "1"
        val photoFile = File(checkInOut.photoFilePath)
        val startTime = System.currentTimeMillis()

        // Without the photo the check-in can never be sent, so its stored record is removed and
        // the event still fires so listeners see it gone.
        if (!photoFile.exists()) {
            classroomAttendanceRepository.deleteCheckIn(checkInOut)
            // params builds a new map on each access, so keep the one carrying the description
            val failureParams = checkInOut.params
            failureParams["description"] = "Photo is missing!"
            analytics.logTimedEvent("checkin_upload", startTime, failureParams)
            jobSubscription.subject.onNext(ClassroomAttendanceJobEvent())
            return@withContext Result.failure()
        }

        // A failed upload or check-in call (no network, a storage or server error) reruns the work
        // later, as the job was rerun on any error; the stored check-in and its photo stay.
        try {
            // Any other country uploads nothing and sends the source value decoded from the input.
            if (appSettingsData.apiCountry == APICountry.SINGAPORE) {
                // The key names the stored object and also builds the URL sent later as source.
                checkInOut.source = amazonConfig.sourceUrl(checkInOut.key)
                val bucket = amazonConfig.bucket

                // The region is read from amazonConfig on each run and set before applyLocalServer
                // and the put.
                s3Client.setRegion(RegionUtils.getRegion(amazonConfig.region))
                s3Client.applyLocalServer()
                s3Client.putObject(
                    PutObjectRequest(bucket, checkInOut.key, photoFile).apply {
                        // PublicRead lets the object at source be read without signed requests.
                        cannedAcl = CannedAccessControlList.PublicRead
                    }
                )
                analytics.logTimedEventAlt("amazon_upload", startTime, checkInOut.params)
            } else if (appSettingsData.apiCountry == APICountry.CHINA) {
                checkInOut.source = AliyunConstants.sourceUrl(checkInOut.key)

                val ossRequest = OSSPutObjectRequest(
                    AliyunConstants.BUCKET,
                    checkInOut.key,
                    photoFile.path,
                    ObjectMetadata().apply { userMetadata["x-oss-object-acl"] = "public-read" })

                // Only a 403 gets one credential refresh and a second attempt. If that attempt throws,
                // or the status is anything else, the exception goes to the retry below.
                try {
                    oSSClient.putObject(ossRequest)
                } catch (oSSException: ServiceException) {
                    if (oSSException.statusCode == 403) {
                        Timber.e(
                            oSSException,
                            "oSSClient.putObject() called serviceException:$oSSException"
                        )

                        // Forbidden: fetch fresh STS credentials and try the upload once more
                        api.getAliyunToken().blockingFirst().aliyunToken?.also { aliyunToken ->
                            appSettingsData.aliyunToken = aliyunToken
                            oSSClient
                                .updateCredentialProvider(
                                    OSSStsTokenCredentialProvider(
                                        aliyunToken.accessKeyId,
                                        aliyunToken.accessKeySecret,
                                        aliyunToken.securityToken
                                    )
                                )
                        }
                        oSSClient.putObject(ossRequest)
                    } else {
                        throw oSSException
                    }
                }
                // Logged only after a successful put, timed from startTime.
                analytics.logTimedEventAlt("aliyun_upload", startTime, checkInOut.params)
            }

            // A fresh start time so the success event measures the check-in call alone, apart from
            // the upload.
            val checkInStartTime = System.currentTimeMillis()

            // execute() makes the call synchronously; a network error throws into the catch below
            // and becomes a retry.
            val checkInResponse = api.checkIn(
                userId = checkInOut.studentId,
                organizationId = checkInOut.classroomId,
                checkinDay = checkInOut.checkInDay,
                checkinHour = checkInOut.checkInHour,
                checkinMin = checkInOut.checkInMin,
                source = checkInOut.source,
                temperature = checkInOut.temperature,
                remarks = checkInOut.remarks,
                retry = checkInOut.retry,
                checkinTimestamp = checkInOut.checkInTimestamp,
                sendHealthDeclaration = checkInOut.sendHealthDeclaration,
                fever = checkInOut.fever,
                cough = checkInOut.cough,
                soreThroat = checkInOut.soreThroat,
                runnyNose = checkInOut.runnyNose,
                shortOfBreath = checkInOut.shortOfBreath,
                lossOfSmell = checkInOut.lossOfSmell,
                unwell = checkInOut.unwell,
                unwellReason = checkInOut.unwellReason,
                sickInHousehold = checkInOut.sickInHousehold
            ).execute()

            // Success needs a 2xx status and no error body; only then is local data removed, so a
            // rejected check-in keeps its record and photo for the next run.
            return@withContext if (checkInResponse.isSuccessful && checkInResponse.errorBody() == null) {
                Timber.d("checkIn called with: checkInResponse ${checkInResponse.body()}")

                classroomAttendanceRepository.deleteCheckIn(checkInOut)
                if (photoFile.exists()) photoFile.delete()

                analytics.logTimedEventAlt("checkin_upload", checkInStartTime, checkInOut.params)
                jobSubscription.subject.onNext(ClassroomAttendanceJobEvent())
                Result.success()
            } else {
                // The failure event carries the response's text as description and is timed from
                // startTime, so it includes any upload.
                val failureParams = checkInOut.params
                failureParams["description"] = checkInResponse.toString()
                analytics.logTimedEvent("checkin_upload", startTime, failureParams)

                checkInOut.retry = "1"

                Timber.i("doWork() called with: checkInResponse ${checkInResponse.body()}")
                Result.retry()
            }
        } catch (e: Exception) {
            Timber.e(e, "doWork() called with error")
            Result.retry()
        }
    }

    companion object {
        /**
         * Added to every request built here, so callers can look up or cancel check-in work by
         * this tag.
         */
        const val TAG = "CheckInOutWorker"
        private const val EXTRA_CHECK_IN_OUT = "check_in_out"

        /**
         * Work request for one check-in; the caller enqueues it. The JSON must fit WorkManager's
         * input Data size limit, as build() throws when it does not. No backoff is set, so retries
         * use WorkManager's default backoff.
         */
        fun getOneTimeWorkRequest(checkInOut: CheckInOut): OneTimeWorkRequest {
            // CONNECTED holds the work until some network is available, of any type.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val gson = GsonBuilder().setLenient().create()
            val data = Data.Builder().putString(EXTRA_CHECK_IN_OUT, gson.toJson(checkInOut)).build()

            return OneTimeWorkRequestBuilder<CheckInOutWorker>().addTag(TAG)
                .setConstraints(constraints)
                .setInputData(data)
                .build()
        }
    }
}
