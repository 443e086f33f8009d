/*
 * Uploads a visitor's photo to S3 and then reports their sign-out to the server, as background
 * work under WorkManager. The companion builds a one-time request that holds the visitor as Gson
 * JSON and runs only with a network connection. doWork decodes that JSON, uploads the image and
 * replaces the local path with its public URL, scales the times, and calls the sign-out API. On
 * success it deletes the stored row that matches this work's id and tells subscribers. On any
 * other outcome it asks to be retried.
 */
package com.privivio.littlecheckin.data.signout

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privivio.littlecheckin.data.amazon.AmazonConfig
import com.privivio.littlecheckin.data.network.API
import com.privivio.littlecheckin.data.signinout.RemoteSignInOutEvent
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.data.signinout.SignInOutRepository
import com.privivio.littlecheckin.data.signinout.SignInOutSubscription
import java.io.File
import timber.log.Timber
import unnamed.applyLocalServer
import unnamed.toRequestBody

class SignOutWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val api: API,
    private val amazonConfig: AmazonConfig,
    private val s3Client: AmazonS3Client,
    private val signInOutRepository: SignInOutRepository,
    private val signInOutSubscription: SignInOutSubscription
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        Timber.d("doWork() called")
        // Missing or undecodable input fails for good instead of retrying, since a rerun gets the
        // same input data.
        val visitorString = inputData.getString(EXTRA_VISITOR) ?: return Result.failure()
        val typeToken = object : TypeToken<SignInOut>() {}
        val visitor = Gson().fromJson<SignInOut>(visitorString, typeToken.type)
            ?: return Result.failure()

        // A failed upload or sign-out call (no network, a storage or server error) reruns the work
        // later; the queued row stays.
        try {
            s3Client.run {
                val file = File(visitor.imageFilePath)
                // The key reads the clock, so it is taken once for both the URL and the upload.
                val objectKey = visitor.getKey()
                val imageFilePath = amazonConfig.sourceUrl(objectKey)
                val bucket = amazonConfig.bucket

                // The client's region is set before each upload, so the region comes from the
                // current config and not from however the shared client was left.
                setRegion(RegionUtils.getRegion(amazonConfig.region))
                applyLocalServer()
                putObject(PutObjectRequest(bucket, objectKey, file).apply {
                    cannedAcl = CannedAccessControlList.PublicRead
                })

                // The path is replaced only after putObject returns. If the upload throws, the
                // visitor is never sent and the retry starts from the original input.
                visitor.imageFilePath = imageFilePath
            }

            // Both times are divided by 1000 before sending, and a null checkoutAt stays null.
            // Each retry decodes the visitor again from the input data, so the division is never
            // applied twice.
            visitor.checkinAt = visitor.checkinAt / 1000
            visitor.checkoutAt = visitor.checkoutAt?.div(1000)

            val response = api
                .signOut(
                    organizationId = visitor.organisationId,
                    body = visitor.toRequestBody()
                )
                .execute()

            return if (response.isSuccessful) {
                // A successful status with an empty body still counts as a failure and leads to a
                // retry.
                response.body()?.let {
                    Timber.d("api.signOut() isSuccessful called with: body = $it")
                    // id is this worker's request UUID. Only the row stored under that id is
                    // removed.
                    signInOutRepository.deleteBySignOutWorkerRequestId(id.toString())

                    signInOutSubscription.subject.onNext(RemoteSignInOutEvent())

                    Result.success()
                } ?: run {
                    response.errorBody()?.let {
                        Timber.d("api.signOut() errorBody called with: errorBody = $it")
                    } ?: Timber.d("api.signOut() vanilla error called")
                    Result.retry()
                }
            } else {
                response.errorBody()?.let {
                    Timber.d("api.signOut() errorBody called with: errorBody = $it")
                } ?: Timber.d("api.signOut() vanilla error called")
                Result.retry()
            }
        } catch (e: Exception) {
            Timber.e(e, "doWork() called with error")
            return Result.retry()
        }
    }

    companion object {
        private const val EXTRA_VISITOR = "visitor"
        private const val TAG = "SignOutWorker"

        /**
         * The CONNECTED constraint holds the work until a network is available. The tag lets
         * callers find or cancel every sign-out job together.
         */
        fun getOneTimeWorkRequest(signInOut: SignInOut): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val data: Data = workDataOf(
                EXTRA_VISITOR to Gson().toJson(signInOut)
            )
            return OneTimeWorkRequestBuilder<SignOutWorker>()
                .setConstraints(constraints)
                .setInputData(data)
                .addTag(TAG)
                .build()
        }
    }
}
