/*
 * An Error that carries a message and a non-null cause.
 */
package unnamed

public class WrappedError(message: String, cause: Throwable) : Error(message, cause)
