/*
 * Predicate that accepts only check boxes that are checked; any other view gives false.
 */
package unnamed

import android.view.View
import android.widget.CheckBox

val CheckedFilter: (View) -> Boolean = { it is CheckBox && it.isChecked }
