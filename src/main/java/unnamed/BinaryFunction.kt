package unnamed

/**
 * A function that takes two arguments and returns a single value.
 */
interface BinaryFunction<in T: Any, in U: Any, R: Any> {
    /**
     * The Any bounds mean neither argument nor the result may be null.
     */
    fun invoke(left: T, right: U): R
}
