/*
 * Describes a callable that takes any number of untyped arguments and returns `R`.
 */
package unnamed

interface VarargsFunction<out R> {
    fun call(vararg args: Any?) : R
}
