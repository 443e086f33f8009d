/*
 * Base for queued background jobs whose collaborators arrive through inject() rather than the
 * constructor. The fields are @Transient, so they are left out when a persisted job is serialized.
 * A job restored from storage therefore needs inject() again before onRun touches any field, or
 * lateinit access throws. The retry limit is effectively unbounded, so subclasses decide through
 * their own retry handling whether a failed run repeats.
 */
package com.privivio.littlecheckin.data.job

import com.amazonaws.services.s3.AmazonS3Client
import com.privivio.littlecheckin.data.amazon.AmazonConfig
import com.privivio.littlecheckin.data.app.AppSettingsData
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceRepository
import com.privivio.littlecheckin.data.network.API
import com.privivio.littlecheckin.data.network.APICountry

import com.alibaba.sdk.android.oss.OSSClient
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import unnamed.AnalyticsTracker

abstract class BaseJob(params: Params) : Job(params) {
    // Dependencies are set through inject() and are not persisted with the job
    @Transient
    lateinit var analytics: AnalyticsTracker
    @Transient
    lateinit var api: API
    @Transient
    lateinit var appSettingsData: AppSettingsData
    @Transient
    lateinit var apiCountry: APICountry
    @Transient
    lateinit var classroomAttendanceRepository: ClassroomAttendanceRepository
    @Transient
    lateinit var jobSubscription: JobSubscription
    @Transient
    lateinit var amazonConfig: AmazonConfig
    @Transient
    lateinit var s3Client: AmazonS3Client
    @Transient
    lateinit var oSSClient: OSSClient

    fun inject(analytics: AnalyticsTracker,
               api: API,
               appSettingsData: AppSettingsData,
               classroomAttendanceRepository: ClassroomAttendanceRepository,
               jobSubscription: JobSubscription,
               amazonConfig: AmazonConfig,
               s3Client: AmazonS3Client,
               oSSClient: OSSClient) {
        this.analytics = analytics
        this.api = api
        this.appSettingsData = appSettingsData
        // Reads apiCountry once at injection, so this field keeps that value even if the setting
        // changes while the job waits.
        this.apiCountry = appSettingsData.apiCountry
        this.classroomAttendanceRepository = classroomAttendanceRepository
        this.jobSubscription = jobSubscription
        this.amazonConfig = amazonConfig
        this.s3Client = s3Client
        this.oSSClient = oSSClient
    }

    /**
     * Int.MAX_VALUE means the queue's run-count cap is practically never reached for any subclass.
     */
    override fun getRetryLimit() = RETRY_LIMIT

    companion object {
        private const val RETRY_LIMIT = Int.MAX_VALUE
    }
}
