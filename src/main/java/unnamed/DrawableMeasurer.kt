/*
 * Measures a drawable from width and height specs plus padding into one Int.
 */
package unnamed

import android.graphics.drawable.Drawable

internal interface DrawableMeasurer {
    fun measure(drawable: Drawable, widthMeasureSpec: Int, heightMeasureSpec: Int, padding: Int): Int
}
