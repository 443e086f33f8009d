/*
 * Copies what the user types into an answer field back into the visitor form's question data. One
 * watcher is bound per question, and `position` picks the entry in `activity.questionDataByIndex`
 * to update.
 */
package unnamed

import timber.log.Timber
import android.text.Editable
import android.text.TextWatcher
import com.privivio.littlecheckin.data.organization.Data
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity

class AnswerTextWatcher(
    private val activity: NewVisitorActivity,
    private val position: Int
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val data: Data? = activity.questionDataByIndex[position]
        // The text is trimmed before it is stored. A missing entry is skipped by `?.`. A null
        // `editable` is stored as the string "null", because `toString()` on a null receiver
        // yields that.
        data?.answer = editable.toString().trim()
        Timber.d("TEXT = ${activity.questionDataByIndex[position]?.answer}")
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
