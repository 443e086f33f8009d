package com.privivio.littlecheckin.data.job.service

import javax.inject.Inject

import unnamed.ay
import unnamed.ok3
import unnamed.pz
import unnamed.yj4

class AppJobSchedulerService : pz() {

    @Inject
    lateinit var appJobManager: ay

    override fun getJobManager(): ay = appJobManager

    override fun onCreate() {
        val application = application

        // Creation fails here if the application cannot supply an injector, rather than later when
        // appJobManager is first read.
        if (application is yj4) {
            val injectorApplication = application

            // Inject the Service
            val injector = injectorApplication.d()
            ok3.e(injector, "%s.androidInjector() returned null", injectorApplication.javaClass)
            injector.a(this)
        } else {
            throw RuntimeException(String.format("%s does not implement %s",
                    application.javaClass.canonicalName, yj4::class.java.canonicalName))
        }

        // This runs after injection, so appJobManager is already set when the base onCreate
        // executes.
        super.onCreate()
    }

}
