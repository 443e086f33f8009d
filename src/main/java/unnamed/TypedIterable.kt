/*
 * Anything exposing this operator iterator() can be looped over with Kotlin's for.
 */
package unnamed

interface TypedIterable<out T> {
    operator fun iterator(): Iterator<T>
}
