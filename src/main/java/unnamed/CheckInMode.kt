/*
 * The two check-in modes: signing in and out, or a visitor list.
 */
package unnamed

enum class CheckInMode {
    SIGN_IN_OUT, VISITOR_LIST
}
