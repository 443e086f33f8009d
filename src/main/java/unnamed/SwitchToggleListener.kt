package unnamed

import android.view.View
import android.widget.TextView
import com.github.angads25.toggle.interfaces.OnToggledListener
import com.github.angads25.toggle.widget.LabeledSwitch
import com.privivio.littlecheckin.R

/**
 * Stores the switch state as the question's answer and shows or hides the reason field of a
 * question that takes one.
 */
class SwitchToggleListener(
    private val question: QuestionItem,
    private val item: QuestionItem,
    private val holder: QuestionItem.QuestionViewHolder
) : OnToggledListener {
    override fun onSwitched(labeledSwitch: LabeledSwitch, isOn: Boolean) {
        question.answer = isOn
        if (!isOn) question.showError = false
        holder.itemView.findViewById<TextView>(R.id.editTextReason).visibility =
            if (item.showEditText && isOn) View.VISIBLE else View.GONE
    }
}
