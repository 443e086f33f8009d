/*
 * Callback for touch events, with the view and the event both nullable.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

internal interface TouchListener {
    fun onTouch(v: View?, event: MotionEvent?)
}
