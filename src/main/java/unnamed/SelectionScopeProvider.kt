/*
 * Decides which selection scope applies at a given position and relative position.
 */
package unnamed

interface SelectionScopeProvider {
    enum class SelectionScope {
        NONE,
        ITEMS_ONLY,
        GROUP_ONLY,
        ALL
    }

    fun getScope(position: Int, relativePosition: Int): SelectionScope
}
