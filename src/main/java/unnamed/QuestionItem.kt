/*
 * Shows one question in a FastAdapter list, with a switch for the answer and a reason field.
 * Binding copies the item's text, answer and error flag into the row's views, because reused rows
 * still hold the previous question's state. It then attaches a toggle listener built from the
 * question, the item and the holder. The reason watcher is always removed first and added last.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.github.angads25.toggle.widget.LabeledSwitch
import com.google.android.material.textfield.TextInputEditText
import com.privivio.littlecheckin.R

/**
 * content is a string resource id, which is resolved with getString at bind time.
 */
data class QuestionItem(
    val id: Short,
    val content: Int,
    var answer: Boolean = false,
    var showEditText: Boolean = false,
    var text: String = "",
    var showError: Boolean = false
) : AbstractItem<QuestionItem.QuestionViewHolder>() {
    override val layoutRes: Int
        get() = R.layout.item_health_declaration_question
    /**
     * Fixed view type shared by every QuestionItem, so all of them reuse one kind of row.
     */
    override val type: Int
        get() = 2

    override fun getViewHolder(v: View): QuestionViewHolder {
        return QuestionViewHolder(v)
    }

    inner class QuestionViewHolder(view: View) : FastAdapter.ViewHolder<QuestionItem>(view) {
        // The reason watcher of the question this view was last bound to.
        private var reasonTextWatcher: ReasonTextWatcher? = null

        override fun bindView(item: QuestionItem, payloads: List<Any>) {
            itemView.findViewById<TextView>(R.id.textViewQuestion).text =
                    itemView.context.getString(item.content)

            // The last bind's watcher goes first, so restoring this question's reason text
            // changes no other question.
            itemView.findViewById<TextInputEditText>(R.id.editTextReason)
                    .removeTextChangedListener(reasonTextWatcher)
            itemView.findViewById<TextInputEditText>(R.id.editTextReason)
                    .setText(item.text)
            itemView.findViewById<TextInputEditText>(R.id.editTextReason)
                    .updateReasonVisibility(item)

            // The switch state is set from the item on every bind, so a reused row never shows the
            // previous question's answer.
            itemView.findViewById<LabeledSwitch>(R.id.labeledSwitch).isOn = item.answer
            itemView.findViewById<LabeledSwitch>(R.id.labeledSwitch)
                    .setOnToggledListener(
                            SwitchToggleListener(
                                    question = item,
                                    item = this@QuestionItem,
                                    holder = this
                            )
                    )

            // The error is cleared explicitly when showError is false, because a reused row could
            // still carry an earlier question's error.
            if (item.showError) {
                itemView.findViewById<TextInputEditText>(R.id.editTextReason)
                        .error = itemView.context.getString(R.string.you_must_fill)
            } else {
                itemView.findViewById<TextInputEditText>(R.id.editTextReason)
                        .error = null
            }

            // Added only after setText, so restoring the stored text does not reach this
            // question's watcher as an edit.
            reasonTextWatcher = ReasonTextWatcher(
                    question = item
            )
            itemView.findViewById<TextInputEditText>(R.id.editTextReason)
                    .addTextChangedListener(reasonTextWatcher)
        }

        /**
         * Nothing is released on unbind; the next bind removes the reason watcher.
         */
        override fun unbindView(item: QuestionItem) {
        }
    }

    /**
     * The field shows only when showEditText and answer are both true. For example, showEditText
     * true with answer false keeps it hidden.
     */
    private fun TextInputEditText.updateReasonVisibility(item: QuestionItem) {
        this.isVisible = item.showEditText && item.answer
    }
}
