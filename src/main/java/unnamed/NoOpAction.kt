package unnamed

/**
 * Empty zero-argument callback.
 */
object NoOpAction : () -> Unit {
    /**
     * Does nothing; being an object, one instance serves every caller.
     */
    override fun invoke() {
    }
}
