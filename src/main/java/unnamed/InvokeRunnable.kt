/*
 * Adapts a Kotlin lambda to an RxJava Action that calls it from run.
 */
package unnamed

import io.reactivex.functions.Action

internal class InvokeRunnable(
        /**
         * The action to invoke.
         */
        val block: () -> Unit

) : Action {

    override fun run() {
        block.invoke()
    }

}
