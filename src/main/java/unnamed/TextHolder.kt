/*
 * Holds one nullable text value, which stays null until assigned.
 */
package unnamed

class TextHolder : qy() {
    var text: String? = null
}
