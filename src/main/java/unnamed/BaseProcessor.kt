/*
 * Base for processors: subclasses implement process; toString shows the class name and identity
 * hash in hex.
 */
package unnamed

abstract class BaseProcessor {
    override fun toString(): String {
        return javaClass.simpleName + '@' + Integer.toHexString(System.identityHashCode(this))
    }

    abstract fun process(input: Any?): Any?
}
