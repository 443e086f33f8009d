/*
 * Implements Logger by forwarding each message, and any throwable, to android.util.Log at the
 * matching priority (info, warn, error, debug), always under the fixed tag "Bugsnag".
 */
package unnamed

import android.util.Log

object BugsnagLogger :
        Logger {

    override fun info(msg: String) {
        Log.i("Bugsnag", msg)
    }

    override fun warn(msg: String) {
        Log.w("Bugsnag", msg)
    }

    override fun warn(msg: String, throwable: Throwable) {
        Log.w("Bugsnag", msg, throwable)
    }

    override fun error(msg: String) {
        Log.e("Bugsnag", msg)
    }

    override fun error(msg: String, throwable: Throwable) {
        Log.e("Bugsnag", msg, throwable)
    }

    override fun debug(msg: String) {
        Log.d("Bugsnag", msg)
    }
}
