package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * The queue is a singly linked list behind a sentinel head, sorted by time remaining. It is
 * guarded by the lock on the class.
 */
open class Timeout : TimeoutBase() {
    /** True if this timeout is in the queue.  */
    var inQueue: Boolean = false

    /** The next node in the linked list.  */
    var next: Timeout? = null

    /** If scheduled, this is the time that the watchdog should time this out. */
    var timeoutAt: Long = 0L

    /** Invoked by the watchdog thread once this timeout has elapsed. */
    open fun timedOut() {}

    /**
     * Schedules this timeout with the watchdog thread if a timeout or a deadline is set.
     */
    fun enter() {
        check(!inQueue) { "Unbalanced enter/exit" }
        val timeoutNanos = this.timeoutNanos
        val hasDeadline = this.hasDeadline
        if (timeoutNanos == 0L && !hasDeadline) {
            return // No timeout and no deadline? Don't bother with the queue.
        }
        // This is set before taking the lock; exit() reads it to decide whether to search the
        // queue at all.
        inQueue = true
        synchronized(Timeout::class.java) {
            // A null head means no watchdog thread is running, so the first enter() creates the
            // sentinel and starts one.
            if (head == null) {
                head = Timeout()
                Watchdog().start()
            }
            var now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
                // minOf() is undefined for absolute values, but meaningful for relative ones.
                timeoutAt = now + minOf(timeoutNanos, deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                // The deadline is already an absolute nanoTime value, so now is not added.
                timeoutAt = deadlineNanoTime()
            } else {
                throw AssertionError()
            }
            // Insert the node in sorted order.
            val remainingNanos = timeoutAt - now
            var prev = head!!
            while (true) {
                if (prev.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    break
                }
                prev = prev.next!!
            }
            next = prev.next
            prev.next = this
            // Notify only on insertion at the front, because the watchdog waits on the first
            // node's time alone.
            if (prev === head) {
                (Timeout::class.java as Object).notify() // Kick off the watchdog thread.
            }
        }
    }

    /** Returns true if the timeout occurred.  */
    fun exit(): Boolean {
        // Returns false when enter() was never called or skipped queueing because no timeout or
        // deadline was set.
        if (!inQueue) return false
        inQueue = false
        synchronized(Timeout::class.java) {
            // Remove this node from the queue if it is still there.
            var prev = head
            while (prev != null) {
                if (prev.next === this) {
                    prev.next = next
                    next = null
                    // Still queued means the watchdog has not fired this node.
                    return false
                }
                prev = prev.next
            }
            // The node wasn't in the queue: the watchdog already removed it.
            return true
        }
    }

    open fun newTimeoutException(cause: IOException?): IOException {
        val e = InterruptedIOException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }

    /** Background thread that fires timeouts as they elapse. */
    class Watchdog : Thread("Okio Watchdog") {
        init {
            // A daemon thread does not keep the JVM alive.
            isDaemon = true
        }

        override fun run() {
            while (true) {
                try {
                    var timedOut: Timeout? = null
                    synchronized(Timeout::class.java) {
                        timedOut = awaitTimeout()

                        // The queue stayed empty for the idle period. Stop the watchdog.
                        if (timedOut === head) {
                            head = null
                            // The thread ends here; head is now null, so the next enter() starts a
                            // new watchdog.
                            return
                        }
                    }

                    // Close the timed out node, if one was found.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }


    companion object {
        /** How long the watchdog thread idles on an empty queue before it exits. */
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        /**
         * Sentinel head of the queue of scheduled timeouts; null while no watchdog thread runs.
         */
        var head: Timeout? = null

        /**
         * Removes and returns the node at the head of the list, waiting for it to time out if necessary.
         * This returns [head] if there was no node at the head of the list when starting, and
         * there continues to be no node after waiting [IDLE_TIMEOUT_MILLIS] ms. Returns null if the
         * first node has not timed out yet or the queue changed while waiting.
         * Must be called while holding the lock on the class.
         */
        @Throws(InterruptedException::class)
        fun awaitTimeout(): Timeout? {
            // Get the next eligible node.
            val node = head!!.next

            // The queue is completely empty. Let's see if it stays that way.
            if (node == null) {
                val startNanos = System.nanoTime()
                (Timeout::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)
                // wait() can return early on notify or spuriously, so the elapsed time is checked
                // as well.
                return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                    head // The idle timeout elapsed.
                } else {
                    return null // The situation has changed.
                }
            }

            val waitNanos = node!!.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Split the wait into milliseconds and the remaining nanoseconds.
                val waitMillis = waitNanos / 1000000L
                (Timeout::class.java as Object).wait(waitMillis, (waitNanos - waitMillis * 1000000L).toInt())
                // Null makes the watchdog loop call again and re-read the queue, which may have
                // changed during the wait.
                return null
            }

            // The head of the queue has timed out. Remove it.
            head!!.next = node.next
            node.next = null
            return node
        }
    }
}
