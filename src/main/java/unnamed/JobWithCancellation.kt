/*
 * A cancellable job that also exposes its CancellationException.
 */
package unnamed

import java.util.concurrent.CancellationException

interface JobWithCancellation : CancellableJob {
    val cancellationException: CancellationException
}
