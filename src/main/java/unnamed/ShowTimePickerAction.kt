/*
 * Date-picker callback that copies the chosen year, month and day into a shared calendar. It then
 * opens a time picker whose listener receives that same calendar along with the edit text,
 * activity and index.
 */
package unnamed

import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatEditText
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import java.util.Calendar

class ShowTimePickerAction constructor(
    private val calendar: Calendar,
    private val activity: NewVisitorActivity,
    private val editText: AppCompatEditText,
    private val index: Int
) : (DatePicker?, Int, Int, Int) -> Unit {

    override operator fun invoke(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar.set(Calendar.YEAR, year)
        // Calendar.MONTH is zero-based, matching the month value the date picker passes in.
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // The calendar is mutated in place and not copied, so the time listener finishes the same
        // instance that holds the chosen date.
        TimePickerFragment(TimePickerListener(calendar, editText, activity, index))
            .show(activity.supportFragmentManager, "timePicker")
    }
}
