package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity

/**
 * A DATE question: a date picker whose choice DatePickerCallback stores under the position.
 */
class DateClickListener(
    private val activity: NewVisitorActivity,
    private val editText: AppCompatEditText,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        DatePickerFragment(DatePickerCallback(editText, activity, position))
            .show(activity.supportFragmentManager, "datePicker")
    }
}
