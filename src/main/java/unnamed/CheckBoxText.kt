/*
 * Returns a CheckBox's label; any other view throws ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.CheckBox

internal val CheckBoxText: (View) -> CharSequence = { (it as CheckBox).text }
