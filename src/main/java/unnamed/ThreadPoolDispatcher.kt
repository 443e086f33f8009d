/*
 * Hands coroutine blocks to a qj5 built from the core and maximum pool sizes, ak5.d and the
 * scheduler name. If that call throws RejectedExecutionException, the block goes to gh5.l.g0
 * instead.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import java.util.concurrent.RejectedExecutionException

internal open class ThreadPoolDispatcher(
    private val corePoolSize: Int = ak5.b,
    private val maxPoolSize: Int = ak5.c,
    private val schedulerName: String? = "DefaultDispatcher"
) : th5() {
    private val idleWorkerKeepAliveNs = ak5.d
    private var scheduler = qj5(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)
    override fun E(context: CoroutineContext, block: Runnable) {
        try {
            scheduler.d(block, wj5.e, false)
        } catch (e: RejectedExecutionException) {
            gh5.l.g0(block)
        }
    }
}
