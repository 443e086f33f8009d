/*
 * Uploads one stored check-in as a persistent background job: the photo goes to object storage
 * first, then the check-in details go to the API. apiCountry picks the storage: S3 for SINGAPORE,
 * or Aliyun OSS for CHINA, where a 403 triggers one token refresh and a second attempt. A missing
 * photo ends the job without a retry and drops the stored check-in. A successful API call removes
 * the stored check-in and the photo and emits a ClassroomAttendanceJobEvent. Any failure throws,
 * and shouldReRunOnThrowable then schedules a retry with a doubling delay and the retry flag set.
 */
package com.privivio.littlecheckin.data.checkinout

import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest as OSSPutObjectRequest
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.privivio.littlecheckin.data.aliyun.AliyunConstants
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceJobEvent
import com.privivio.littlecheckin.data.job.BaseJob
import com.privivio.littlecheckin.data.network.APICountry
import timber.log.Timber
import unnamed.applyLocalServer
import java.io.File
import kotlin.math.max
import kotlin.math.pow

/**
 * checkInOut is edited during the job: source is set before the API call, and retry becomes "1"
 * after a failed run.
 */
class CheckInOutJob(
    val checkInOut: CheckInOut
) : BaseJob(
    Params(PRIORITY)
        .addTags(TAG)
        .requireNetwork()
        .persist()
) {
    @Throws(ServiceException::class)
    override fun onRun() {
        Timber.d("onRun() called with: checkInOut: %s", checkInOut)

        val start = System.currentTimeMillis()
        val photo = File(checkInOut.photoFilePath)
        // Without the photo there is nothing to upload, so the check-in is discarded and onRun
        // returns normally instead of throwing, which gives no retry.
        if (!photo.exists()) {
            classroomAttendanceRepository.deleteCheckIn(checkInOut)
            // params builds a new map on each access, so keep the one carrying the description
            val failureParams = checkInOut.params
            failureParams["description"] = "Photo is missing!"
            analytics.logTimedEvent(
                "checkin_upload",
                start, failureParams
            )
            jobSubscription.subject.onNext(ClassroomAttendanceJobEvent())
        } else {
            if (apiCountry == APICountry.SINGAPORE) {
                // source is set from the key before the upload and is the value later sent in
                // api.checkIn.
                checkInOut.source = amazonConfig.sourceUrl(checkInOut.key)
                val bucket = amazonConfig.bucket
                // The region is read from amazonConfig on every run, and applyLocalServer is then
                // applied to the same client.
                s3Client.setRegion(RegionUtils.getRegion(amazonConfig.region))
                s3Client.applyLocalServer()
                // The public-read canned ACL lets the object at source be read without signed
                // requests.
                s3Client.putObject(
                    PutObjectRequest(bucket, checkInOut.key, photo)
                        .withCannedAcl(CannedAccessControlList.PublicRead)
                )
                analytics.logTimedEventAlt(
                    "amazon_upload",
                    start, checkInOut.params
                )
            } else if (apiCountry == APICountry.CHINA) {
                checkInOut.source = AliyunConstants.sourceUrl(checkInOut.key)
                val metaData = ObjectMetadata()
                // This is the OSS counterpart of the S3 public-read ACL, passed as a header in the
                // object metadata.
                metaData.setHeader("x-oss-object-acl", "public-read")
                val ossPutObjectRequest = OSSPutObjectRequest(
                    AliyunConstants.BUCKET,
                    checkInOut.key, photo.path, metaData
                )

                try {
                    oSSClient.putObject(ossPutObjectRequest)
                } catch (exception: ServiceException) {
                    when (exception.statusCode) {
                        // Permission denied: refresh the token and try once more
                        403 -> {
                            Timber.e(exception, "oSSClient.putObject() called serviceException:$exception")

                            // blockingFirst waits on the job thread for the first token response.
                            // If that response holds no token, the credentials stay as they were
                            // and the second putObject uses the old ones.
                            val response = api.getAliyunToken()
                                .blockingFirst()

                            response.aliyunToken?.let {
                                // The new token is saved in appSettingsData as well as handed to
                                // the client, so it outlives this run.
                                appSettingsData.aliyunToken = it

                                oSSClient.updateCredentialProvider(
                                    OSSStsTokenCredentialProvider(
                                        it.accessKeyId,
                                        it.accessKeySecret,
                                        it.securityToken
                                    )
                                )
                            }

                            // This second attempt is not caught, so a repeated failure fails the
                            // run and leads to a retry.
                            oSSClient.putObject(ossPutObjectRequest)
                        }
                        else -> {
                            // Any other status is rethrown unchanged and fails the run.
                            throw exception
                        }
                    }
                }

                analytics.logTimedEventAlt(
                    "aliyun_upload",
                    start, checkInOut.params
                )
            }
            // If this fails the job is retried, otherwise the stored check-in is removed.
            val checkInStart = System.currentTimeMillis()
            // If apiCountry is neither SINGAPORE nor CHINA, no upload happens and source keeps its
            // existing value.
            val checkInResponse = api.checkIn(
                checkInOut.studentId,
                checkInOut.classroomId,
                checkInOut.checkInDay,
                checkInOut.checkInHour,
                checkInOut.checkInMin,
                checkInOut.source,
                checkInOut.temperature,
                checkInOut.remarks,
                checkInOut.retry,
                checkInOut.checkInTimestamp,
                checkInOut.sendHealthDeclaration,
                checkInOut.fever,
                checkInOut.cough,
                checkInOut.soreThroat,
                checkInOut.runnyNose,
                checkInOut.shortOfBreath,
                checkInOut.lossOfSmell,
                checkInOut.unwell,
                checkInOut.unwellReason,
                checkInOut.sickInHousehold
            ).execute()
            if (checkInResponse.isSuccessful
                && checkInResponse.errorBody() == null
            ) {
                Timber.d("checkIn called with: checkInResponse ${checkInResponse.body()}")
                classroomAttendanceRepository.deleteCheckIn(checkInOut)
                if (photo.exists()) {
                    photo.delete()
                }
                analytics.logTimedEventAlt(
                    "checkin_upload",
                    checkInStart, checkInOut.params
                )
                jobSubscription.subject.onNext(ClassroomAttendanceJobEvent())
            } else {
                // This failure event is timed from start, so its duration includes the photo
                // upload, unlike the success event timed from checkInStart.
                val failureParams = checkInOut.params
                failureParams["description"] = checkInResponse.toString()
                analytics.logTimedEvent(
                    "checkin_upload",
                    start, failureParams
                )
                // The error body text, or EMPTY_ERROR when there is none, becomes the message of
                // the throwable passed to shouldReRunOnThrowable.
                throw Exception(checkInResponse.errorBody()?.string() ?: "EMPTY_ERROR")
            }
        }
    }

    override fun onAdded() {
        Timber.d("onAdded() called")
    }

    override fun shouldReRunOnThrowable(
        throwable: Throwable,
        runCount: Int,
        maxRunCount: Int
    ): RetryConstraint? {
        Timber.d(
            "shouldReRunOnThrowable() called with: throwable = [$throwable], runCount = [$runCount], maxRunCount = [$maxRunCount]"
        )

        // Marks the check-in as a retry so the next api.checkIn call sends retry = "1".
        checkInOut.retry = "1"
        val constraint = RetryConstraint(true)
        // The delay doubles with each run: runCount 1 gives 2^0 * 1000 = 1000 ms, and runCount 3
        // gives 2^2 * 1000 = 4000 ms. The max keeps the exponent at 0 if runCount is 0.
        val exp: Long = 2.0.pow(max(0, runCount - 1)).toLong()
        constraint.newDelayInMs = 1000 * exp
        return constraint
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        Timber.d("onCancel() called with: cancelReason = [$cancelReason], throwable = [$throwable]")
    }

    companion object {
        const val TAG = "CheckInOutJob"
        private const val PRIORITY = 1
    }
}
