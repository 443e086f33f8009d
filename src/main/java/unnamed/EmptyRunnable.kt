/*
 * A single shared Runnable instance whose run does nothing.
 */
package unnamed

internal object EmptyRunnable : Runnable {
    override fun run() = Unit
}
