/*
 * Date-picker callback for one visitor question that shows the picked date and stores it as that
 * question's answer.
 */
package unnamed

import timber.log.Timber
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatEditText
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import java.util.Calendar

class DatePickerCallback(
    val dateText: AppCompatEditText,
    val activity: NewVisitorActivity,
    val position: Int
) : (DatePicker?, Int, Int, Int) -> Unit {
    override fun invoke(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        // Starts from the current instant, so only year, month and day are replaced and the time
        // of day stays the current one.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        // The month goes in unchanged because both DatePicker and Calendar count months from 0, so
        // January is 0.
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        dateText.setText(calendar.time.formatToViewDateDefaults(dateText.context))

        // The field shows a view format while the answer keeps the default format, and nothing is
        // stored when the activity has no question at this position.
        activity.questionDataByIndex[position]?.answer = calendar.time.formatToDefault()
        Timber.d("DATE = ${activity.questionDataByIndex[position]?.answer}")
    }
}
