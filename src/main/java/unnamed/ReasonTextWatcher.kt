/*
 * Only afterTextChanged acts: after each edit it copies the whole field into the question's text,
 * storing an empty string when the Editable is null.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the typed reason on the question item.
 */
class ReasonTextWatcher(private val question: QuestionItem) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        question.text = s?.toString() ?: ""
    }
}
