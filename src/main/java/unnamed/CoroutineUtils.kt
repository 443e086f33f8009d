package unnamed

import kotlinx.coroutines.Job

object CoroutineUtils {
    /** Suspends until job has completed. */
    suspend fun awaitJob(job: Job) = job.join()
}
