/*
 * Contract for something that can be dismissed and reports its state and tag.
 */
package unnamed

interface Dismissible {
    fun dismiss()

    val isDismissed: Boolean

    val tag: String
}
