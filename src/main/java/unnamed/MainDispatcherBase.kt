/*
 * Names main dispatchers by identity: toString gives Dispatchers.Main or
 * Dispatchers.Main.immediate, and otherwise the class name and a hex address.
 */
package unnamed

abstract class MainDispatcherBase : CoroutineDispatcher() {
    abstract fun immediate(): MainDispatcherBase

    override fun toString(): String {
        val scheduler = Schedulers.scheduler
        val main = MainDispatchers.main
        return when {
            this === main -> "Dispatchers.Main"
            // If immediate() is unsupported, the result is treated as no match rather than letting
            // the exception escape toString.
            this === try { main.immediate() } catch (e: UnsupportedOperationException) { null } ->
                "Dispatchers.Main.immediate"
            else -> null
        } ?: "${javaClass.simpleName}@${CoroutineUtils.hexAddress(this)}"
    }
}
