/*
 * Reports the thread given at construction as its owner thread.
 */
package unnamed

class ThreadWrapper(val thread: Thread) : ThreadOwner() {

    override fun ownerThread(): Thread {
        return thread
    }
}
