/*
 * Abstract time source whose current reading is the Long millis.
 */
package unnamed

internal abstract class Clock {

  abstract val millis: Long
}
