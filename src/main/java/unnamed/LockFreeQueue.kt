/*
 * Wraps a chain of LockFreeTaskQueueCore segments, and each operation loops on the segment
 * currently held in _cur. When a segment cannot take the operation, the caller tries to move _cur
 * to that segment's next() with a compare-and-set, then retries. Several threads may try this at
 * once, and only one swap succeeds.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal open class LockFreeQueue<E : Any>(singleConsumer: Boolean) {
    companion object {
        /**
         * Updates the volatile _cur field atomically by its name, so that name must match the
         * property below.
         */
        @JvmField
        val curUpdater: AtomicReferenceFieldUpdater<LockFreeQueue<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    @Volatile
    private var _cur: Any = LockFreeTaskQueueCore<E>(8, singleConsumer)

    fun addLast(node: E): Boolean {
        while (true) {
            val currentQueue = _cur as LockFreeTaskQueueCore<E>
            val result = currentQueue.addLast(node)
            // A result of 0 returns true and 2 returns false. A result of 1 advances _cur and
            // retries, and any other code retries without advancing.
            if (result == 0) return true
            else if (result == 1) curUpdater.compareAndSet(this, currentQueue, currentQueue.next())
            else if (result == 2) return false
        }
    }

    fun close() {
        while (true) {
            val currentQueue = _cur as LockFreeTaskQueueCore<E>
            // Loops until some segment's close() returns true, moving _cur past each segment that
            // returns false.
            if (currentQueue.close()) return
            curUpdater.compareAndSet(this, currentQueue, currentQueue.next())
        }
    }

    fun removeFirstOrNull(): E? {
        while (true) {
            val currentQueue = _cur as LockFreeTaskQueueCore<E>
            val result = currentQueue.removeFirstOrNull()
            // REMOVE_FROZEN is compared by identity, and any other result, null included, is
            // returned as is.
            if (result !== LockFreeTaskQueueCore.REMOVE_FROZEN) return result as E?
            else curUpdater.compareAndSet(this, currentQueue, currentQueue.next())
        }
    }

    /**
     * Reads only the current segment's size.
     */
    val size: Int get() = (_cur as LockFreeTaskQueueCore<E>).size
}
