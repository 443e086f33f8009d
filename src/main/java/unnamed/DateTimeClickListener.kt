package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import java.util.Calendar

/**
 * A DATETIME question: the date picker, then (ShowTimePickerAction) the time picker on the same
 * calendar.
 */
class DateTimeClickListener(
    private val activity: NewVisitorActivity,
    private val editText: AppCompatEditText,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        DatePickerFragment(ShowTimePickerAction(Calendar.getInstance(), activity, editText, position))
            .show(activity.supportFragmentManager, "datePicker")
    }
}
