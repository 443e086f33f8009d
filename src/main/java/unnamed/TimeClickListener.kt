/*
 * Opens a time picker for one question field of the visitor form. The picked hour and minute are
 * set on today's calendar, formatted, written into the field and stored as the answer at position.
 */
package unnamed

import android.app.TimePickerDialog
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import timber.log.Timber
import java.util.Calendar

/**
 * A TIME question: the chosen time is shown and stored in DateFormats.timeFormat.
 */
class TimeClickListener(
    private val activity: NewVisitorActivity,
    private val editText: AppCompatEditText,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        TimePickerFragment(TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = hourOfDay
            calendar[Calendar.MINUTE] = minute
            val time = DateFormats.timeFormat.format(calendar.time)
            editText.setText(time)
            // A position with no question entry is skipped by the safe call, but the field still
            // shows the time.
            activity.questionDataByIndex[position]?.answer = time
            Timber.d("TIME = $time")
        }).show(activity.supportFragmentManager, "timePicker")
    }
}
