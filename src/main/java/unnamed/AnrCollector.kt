/*
 * Constructing the collector creates and immediately starts a named handler thread.
 */
package unnamed

import android.os.HandlerThread

class AnrCollector {
    val anrThread = HandlerThread("bugsnag-anr-collector").apply {
        start()
    }
}
