/*
 * Cancellation exception that carries its Job, compares by message, job and cause, and captures no
 * stack trace.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

internal class JobCancellationException(
    message: String,
    cause: Throwable?,
    val job: Job
) : CancellationException(message) {
    init {
        // CancellationException(message) takes no cause, so it is attached here when present.
        if (cause != null) initCause(cause)
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
        other is JobCancellationException &&
        other.message == message &&
        other.job == job &&
        other.cause == cause

    override fun hashCode(): Int =
        (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun toString(): String = "${super.toString()}; job=$job"

    override fun fillInStackTrace(): Throwable? {
        stackTrace = emptyArray()
        return this
    }
}
