/*
 * A LockFreeQueue of DelayedTask built with false, adding no members of its own.
 */
package unnamed

internal class SelectionStateHolder : LockFreeQueue<DelayedTask>(false)
