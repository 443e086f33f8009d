/*
 * Hides the soft keyboard when a view loses focus, using the view's window token.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard when the remark input loses focus.
 */
class FocusChangeListener(private val context: Context) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus does nothing, so the keyboard can open as usual.
        if (!hasFocus) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The token of the view that lost focus names the window the keyboard belongs to.
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
