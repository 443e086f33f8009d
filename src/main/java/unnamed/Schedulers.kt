package unnamed

object Schedulers {
    @JvmField
    val Default: CoroutineDispatcher = if (zg5.a) rj5.l else rg5.g

    @JvmField
    val IO: CoroutineDispatcher

    init {
        // touched so that ri5 is initialized before IO is set
        ri5.f
        IO = rj5.k
    }
}
