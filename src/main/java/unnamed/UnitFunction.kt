package unnamed

/**
 * Function that does nothing and returns [Unit].
 */
internal object UnitFunction: () -> Unit {

    /**
     * One shared no-op, for wherever a () -> Unit is required.
     */
    override fun invoke(): Unit = Unit
}
