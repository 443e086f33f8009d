/*
 * Lists the two size modes a layout dimension can take.
 */
package unnamed

enum class LayoutSize {
    MATCH_PARENT,
    WRAP_CONTENT
}
