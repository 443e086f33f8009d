/*
 * Lets the user pick a date range for one question and writes it as text into both the field and
 * the stored answer.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.datepicker.MaterialDatePicker
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import unnamed.DateFormats.formatAsDate
import java.util.Date

/**
 * A DATE_RANGE question: a range picker; the answer is "start - end" in DateFormats.dateFormat.
 */
class DateRangeClickListener(
    private val activity: NewVisitorActivity,
    private val editText: AppCompatEditText,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Builds a new picker on every click, starting with no range chosen.
        val picker = MaterialDatePicker.Builder.dateRangePicker().build()
        // The range arrives as two millisecond values. If either end is missing, nothing is
        // changed.
        picker.addOnPositiveButtonClickListener { range ->
            val start = range.first ?: return@addOnPositiveButtonClickListener
            val end = range.second ?: return@addOnPositiveButtonClickListener
            val answer = "${Date(start).formatAsDate()} - ${Date(end).formatAsDate()}"
            editText.setText(answer)
            // If no question data exists at this position, only the text field shows the answer.
            activity.questionDataByIndex[position]?.answer = answer
        }
        picker.show(activity.supportFragmentManager, "dateRangePicker")
    }
}
