package unnamed

/**
 * An instance of [DisposableHandle] that does not do anything.
 */
object NonDisposableHandle : DisposableHandle, ChildHandle {
    override fun dispose() {}
    /**
     * Always returns false and never claims a child's cancellation.
     */
    override fun childCancelled(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
