/*
 * Result type whose only behaviour is a fixed string naming cancelled completion.
 */
package unnamed

internal class CancellationResult {
    override fun toString() = "CompletedWithCancellation[null]"
}
