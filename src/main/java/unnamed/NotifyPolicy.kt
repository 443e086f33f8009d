/*
 * Lists three policies, in ordinal order: ALWAYS, UNHANDLED_ONLY, NEVER.
 */
package unnamed

enum class NotifyPolicy {
    ALWAYS,
    UNHANDLED_ONLY,
    NEVER;

    companion object
}
