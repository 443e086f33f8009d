/*
 * Runnable carrying a mutable timeout, default zero, and a scheduler, default NullSink.
 */
package unnamed

abstract class DelayedTask(
    var timeoutMillis: Long = 0,
    var scheduler: Scheduler = NullSink
) : Runnable
