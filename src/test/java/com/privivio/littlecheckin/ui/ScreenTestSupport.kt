package com.privivio.littlecheckin.ui

import android.content.Context
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** Idles the main looper until [done] or about [seconds]; Rx, coroutines, uploads and workers run on their own threads. */
fun waitFor(seconds: Int = 10, done: () -> Boolean) {
    repeat(seconds * 20) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}

/** The device comes online: the queued work (it waits for a network) runs, off the main thread as WorkManager runs it. */
fun runQueuedWork(context: Context) {
    val queued = { WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get() }
    waitFor { queued().isNotEmpty() }
    thread { queued().forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) } }.join()
}
