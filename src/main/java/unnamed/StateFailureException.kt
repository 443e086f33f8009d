/*
 * Unchecked exception with no message or cause, open for subclasses.
 */
package unnamed

open class StateFailureException : RuntimeException()
