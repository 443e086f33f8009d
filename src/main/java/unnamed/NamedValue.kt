/*
 * Wraps a string so it prints as that exact string.
 */
package unnamed

class NamedValue(val value: String) {
    override fun toString() = value
}
