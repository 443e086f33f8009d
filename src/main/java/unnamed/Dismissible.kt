package unnamed

/**
 * Something that can be dismissed, queried for that state, and tagged.
 */
interface Dismissible {
    fun dismiss()

    fun isDismissed(): Boolean

    fun getTag(): String
}
