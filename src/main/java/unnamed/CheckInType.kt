package unnamed

/**
 * What the health declaration is for: a child's check-in or a visitor's sign-in.
 */
enum class CheckInType {
    CHECK_IN,
    SIGN_IN
}
