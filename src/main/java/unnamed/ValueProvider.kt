/*
 * A callable that returns a non-null value of any type when invoked.
 */
package unnamed

interface ValueProvider {
    operator fun invoke(): Any
}
