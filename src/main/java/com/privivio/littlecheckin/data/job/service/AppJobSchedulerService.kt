/*
 * Connects the Android framework job scheduler to the app's JobManager. The library's service base
 * asks getJobManager() for the queue to wake, and this subclass answers with the instance Dagger
 * injects.
 */
package com.privivio.littlecheckin.data.job.service

import javax.inject.Inject

import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions

class AppJobSchedulerService : FrameworkJobSchedulerService() {

    @Inject
    lateinit var appJobManager: JobManager

    override fun getJobManager(): JobManager = appJobManager

    /**
     * Injection runs before super.onCreate(), so appJobManager is set before the base service's
     * own setup, which may ask getJobManager() for it.
     */
    override fun onCreate() {
        val application = application

        if (application is HasAndroidInjector) {
            // Inject the Service
            val injector = application.androidInjector()
            Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", application.javaClass)
            injector.inject(this)
        } else {
            // An application without an injector is a setup error, so service creation fails
            // loudly instead of leaving appJobManager unset.
            throw RuntimeException(String.format("%s does not implement %s",
                    application.javaClass.canonicalName, HasAndroidInjector::class.java.canonicalName))
        }

        super.onCreate()
    }

}
