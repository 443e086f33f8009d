/*
 * Handles a time picked in a TimePickerDialog for a NewVisitorActivity question by setting it on
 * the shared calendar, showing the date and time in the edit text, and storing it as that
 * question's answer.
 */
package unnamed

import android.app.TimePickerDialog
import timber.log.Timber
import android.text.format.DateUtils
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatEditText
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import java.util.Calendar

class TimePickerListener(
        private val calendar: Calendar,
        private val editText: AppCompatEditText,
        private val activity: NewVisitorActivity,
        private val index: Int
) :
        TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Only the hour and minute change here; the calendar's date and seconds are kept from
        // earlier settings.
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute

        editText.setText(
                DateUtils.formatDateTime(
                        editText.context,
                        calendar.time.time,
                        DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or
                                DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_12HOUR
                )
        )

        // If no question exists at index, nothing is stored, but the edit text has already been
        // updated.
        activity.questionDataByIndex[index]?.apply {
            answer = DateFormats.dateTimeFormat.format(calendar.time)
        }
        Timber.i("DATETIME = ${activity.questionDataByIndex[index]?.answer}")
    }
}
