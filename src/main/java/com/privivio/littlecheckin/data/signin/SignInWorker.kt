/*
 * Uploads a visitor's photo and posts the sign-in to the server as background work, then removes
 * the stored pending row. getOneTimeWorkRequest turns a SignInOut and optional travel declaration
 * JSON into input data with a connected-network constraint. doWork decodes them, uploads the image
 * to S3 or OSS by API country, swaps the local path for the public URL and posts the sign-in. On
 * success it deletes the row whose signInWorkRequestId equals this work's id and publishes a
 * RemoteSignInOutEvent; failures inside the try return retry so WorkManager reruns it.
 */
package com.privivio.littlecheckin.data.signin

import android.content.Context

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest as OSSPutObjectRequest
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.privivio.littlecheckin.data.aliyun.AliyunConstants
import com.privivio.littlecheckin.data.amazon.AmazonConfig
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.network.API
import com.privivio.littlecheckin.data.network.APICountry
import com.privivio.littlecheckin.data.network.APIConfig
import com.privivio.littlecheckin.data.signinout.RemoteSignInOutEvent
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.data.signinout.SignInOutRepository
import com.privivio.littlecheckin.data.signinout.SignInOutRequestBody
import com.privivio.littlecheckin.data.signinout.SignInOutSubscription
import com.privivio.littlecheckin.data.signinout.TravelDeclarationResponse

import java.io.File

import timber.log.Timber
import unnamed.applyLocalServer
import unnamed.toRequestBody

/**
 * The extra constructor arguments mean WorkManager's default reflection factory cannot build this
 * worker; a factory that supplies them is required.
 */
class SignInWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val api: API,
    private val appSettingsData: AppSettingsData,
    private val amazonConfig: AmazonConfig,
    private val s3Client: AmazonS3Client,
    private val oSSClient: OSSClient,
    private val signInOutRepository: SignInOutRepository,
    private val signInOutSubscription: SignInOutSubscription,
) : Worker(appContext, workerParams) {
    /**
     * Runs on a WorkManager background thread, so the blocking calls below (putObject,
     * blockingFirst, execute) are made synchronously.
     */
    override fun doWork(): Result {
        Timber.d("doWork() called")

        // Missing visitor input cannot become valid on a rerun, so this fails permanently instead
        // of retrying.
        val visitorJsonString = inputData.getString(EXTRA_VISITOR)
            ?: return Result.failure()

        // Null when the request was built without declarations; Gson then decodes it to a null
        // list.
        val travelDeclarationResponsesJsonString =
            inputData.getString(EXTRA_TRAVEL_DECLARATION_RESPONSES)

        // A blank input yields null and a permanent failure; malformed JSON throws here, outside
        // the try, so it is not turned into a retry.
        val signIn = GsonBuilder().serializeNulls().create().fromJson<SignInOut>(
            visitorJsonString,
            object : TypeToken<SignInOut>() {}.type
        )
            ?: return Result.failure()

        val travelDeclarationResponses =
            GsonBuilder().serializeNulls().create().fromJson<List<TravelDeclarationResponse>>(
                travelDeclarationResponsesJsonString,
                object : TypeToken<List<TravelDeclarationResponse>>() {}.type
            )

        // imageFilePath must still be a readable local file at this point; both upload branches
        // read it.
        val imageFile = File(signIn.imageFilePath)
        // The key reads the clock, so it is taken once for both the URL and the upload.
        val objectKey = signIn.getKey()
        // Each run decodes the original input, so a rerun is marked as a retry here.
        if (runAttemptCount > 0) signIn.retry = "1"

        // A failed upload or sign-in call (no network, a storage or server error) reruns the work
        // later; the queued row stays.
        try {
            // Singapore uploads to S3 and every other country to OSS. sourceUrl is the public source URL,
            // not the object key.
            val sourceUrl = if (appSettingsData.apiCountry == APICountry.SINGAPORE) {
                // The public URL is worked out first but returned only if putObject does not
                // throw.
                val result = amazonConfig.sourceUrl(objectKey)
                // Region and applyLocalServer are set on the shared client on every run, before
                // the request is sent.
                s3Client.setRegion(RegionUtils.getRegion(amazonConfig.region))
                s3Client.applyLocalServer()
                // PublicRead lets the source URL be fetched without credentials.
                val putObjectRequest = PutObjectRequest(
                    amazonConfig.bucket,
                    objectKey,
                    imageFile
                ).withCannedAcl(CannedAccessControlList.PublicRead)

                s3Client.putObject(putObjectRequest)

                result
            } else {
                val result = AliyunConstants.sourceUrl(objectKey)
                // OSS takes the public-read ACL as a request header instead of a canned ACL.
                val objectMetadata = ObjectMetadata().apply {
                    setHeader("x-oss-object-acl", "public-read")
                }

                val aliyunObjectRequest = OSSPutObjectRequest(
                    AliyunConstants.BUCKET,
                    objectKey,
                    imageFile.path,
                    objectMetadata
                )

                try {
                    oSSClient.putObject(aliyunObjectRequest)
                } catch (e: ServiceException) {
                    // An expired token is refreshed and the upload tried once more
                    if (e.statusCode == 403) {
                        Timber.d(e, "oSSClient.putObject() called serviceException:$e")
                        // blockingFirst holds this thread until the token call emits; an error
                        // there reaches the outer catch and becomes a retry.
                        val aliyunToken = api.getAliyunToken().blockingFirst().aliyunToken

                        if (aliyunToken != null) {
                            // The refreshed token is saved to settings and pushed into the client,
                            // so both hold the same credentials.
                            appSettingsData.aliyunToken = aliyunToken
                            oSSClient.updateCredentialProvider(
                                OSSStsTokenCredentialProvider(
                                    aliyunToken.accessKeyId,
                                    aliyunToken.accessKeySecret,
                                    aliyunToken.securityToken
                                )
                            )
                        }

                        // If no token came back, this retries with the old credentials. A second
                        // failure goes to the retry below.
                        oSSClient.putObject(aliyunObjectRequest)
                    } else {
                        // Other service errors reach the outer catch and produce a retry.
                        throw e
                    }
                }

                result
            }

            // These changes apply to this run's decoded copy only; the next attempt decodes the
            // input again, so checinAt is not divided twice.
            signIn.imageFilePath = sourceUrl
            // Divides by 1000, e.g. 1700000000000 becomes 1700000000.
            signIn.checkinAt = signIn.checkinAt / 1000
            // additionalPayload carries the decoded declarations, or null when none were given.
            val response = api.signIn(signIn.organisationId, SignInOutRequestBody(signIn).apply {
                additionalPayload = travelDeclarationResponses
            }.toRequestBody())
                .execute()

            // A successful response with no body and a failed one with no error body both fall
            // through to the run block and retry.
            return if (response.isSuccessful) {
                response.body()?.let {
                    Timber.d("api.signIn() isSuccessful called with: body = $it")
                    // Removes the pending row only if it was stored with this work's id as
                    // signInWorkRequestId.
                    signInOutRepository.deleteBySignInWorkerRequestId(id.toString())
                    // Published after the delete, so a subscriber that reloads no longer sees the
                    // row.
                    signInOutSubscription.subject.onNext(RemoteSignInOutEvent())

                    Result.success()
                }
            } else {
                response.errorBody()?.let {
                    Timber.d("api.signIn() errorBody called with: errorBody = $it")
                    // Only this run's copy is marked; the next attempt sets retry again from
                    // runAttemptCount.
                    signIn.retry = "1"
                    Result.retry()
                }
            } ?: run {
                Timber.d("api.signIn() vanilla error called")
                signIn.retry = "1"
                Result.retry()
            }
        } catch (e: Exception) {
            Timber.e(e, "doWork() called with error")
            // Upload, token and network exceptions all end here and rerun the work later.
            return Result.retry()
        }
    }

    companion object {
        /**
         * A shared tag lets all sign-in work be queried or cancelled together.
         */
        private const val TAG = "SignInWorker"

        private const val EXTRA_VISITOR = "visitor"
        private const val EXTRA_TRAVEL_DECLARATION_RESPONSES = "travel_declaration_responses"

        /**
         * Serialises with nulls so the worker decodes the same fields; travelDeclarationResponses
         * must already be JSON for a TravelDeclarationResponse list, and the input must fit
         * WorkManager's data size limit.
         */
        fun getOneTimeWorkRequest(
            signInOut: SignInOut,
            travelDeclarationResponses: String? = null
        ): OneTimeWorkRequest {
            // Work starts only while a network is connected, which does not guarantee that the
            // server or storage can be reached.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = workDataOf(
                EXTRA_VISITOR to GsonBuilder().serializeNulls().create().toJson(signInOut),
                EXTRA_TRAVEL_DECLARATION_RESPONSES to travelDeclarationResponses
            )

            return OneTimeWorkRequestBuilder<SignInWorker>()
                .addTag(TAG)
                .setConstraints(constraints)
                .setInputData(data)
                .build()
        }
    }
}
