package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * A pool of unused segments. Segments are kept in singly-linked lists, one list per
 * bucket; the bucket is chosen from the id of the current thread.
 */
internal object SegmentPool {
    /** The maximum number of bytes to pool in one bucket. */
    const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** A sentinel segment marking a bucket whose list is being taken from. */
    @JvmField
    val LOCK = Segment(ByteArray(0), 0, 0, false, false)

    /** Number of buckets; a power of two so that the thread id can be masked. */
    @JvmField
    val HASH_BUCKET_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /** Head of the segment list of each bucket. */
    @JvmField
    val hashBuckets: Array<AtomicReference<Segment?>> = Array(HASH_BUCKET_COUNT) { AtomicReference<Segment?>() }

    /**
     * Takes a segment from the current thread's bucket, or allocates a new one if
     * the bucket is empty or in use.
     */
    @JvmStatic
    fun take(): Segment {
        // Masks the thread id into a bucket, e.g. with 4 buckets, thread 13 uses bucket 13 and 3 =
        // 1.
        val firstRef = hashBuckets[(Thread.currentThread().id and (HASH_BUCKET_COUNT - 1L)).toInt()]

        // Lock the bucket while its head is detached.
        val first = firstRef.getAndSet(LOCK)
        if (first === LOCK) {
            // Another thread is taking from this bucket.
            return Segment()
        }
        if (first == null) {
            // The bucket is empty; unlock it.
            firstRef.set(null)
            return Segment()
        }

        // Storing the rest of the list also unlocks the bucket.
        firstRef.set(first.next)
        first.next = null
        // Inside the pool byteCount held the running total, so it is reset before reuse.
        first.byteCount = 0
        return first
    }

    /** Puts `segment` on the shelf for later reuse.  */
    @JvmStatic
    fun recycle(segment: Segment) {
        // Only segments unlinked from any list may be pooled.
        require(segment.next == null && segment.prev == null)
        if (segment.shared) {
            return // This segment cannot be recycled.
        }

        val firstRef = hashBuckets[(Thread.currentThread().id and (HASH_BUCKET_COUNT - 1L)).toInt()]

        val first = firstRef.get()
        if (first === LOCK) {
            return // A peer is taking from this bucket.
        }
        // The head's byteCount is the bucket's pooled total, e.g. 16384 after two segments.
        val firstLimit = first?.byteCount ?: 0
        // At 8192 bytes per segment, a bucket holds at most 8 segments.
        if (firstLimit >= MAX_SIZE) {
            return // Pool is full.
        }

        segment.next = first
        segment.pos = 0
        // Each segment is counted as 8192 bytes on top of the previous total.
        segment.byteCount = firstLimit + 8192

        // If another thread changed the bucket meanwhile, the segment is dropped.
        if (!firstRef.compareAndSet(first, segment)) {
            // The dropped segment is unlinked so it does not keep the old list reachable.
            segment.next = null
        }
    }

}
