/*
 * Placeholder whose drawable is one fixed solid color, made per instance.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

class ColorPlaceholder : Placeholder() {
    override val drawable: Drawable? =
        ColorDrawable(0xFFCFCFCF.toInt())
}
