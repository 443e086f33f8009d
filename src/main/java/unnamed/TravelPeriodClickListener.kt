/*
 * Shows a new Material date range picker on each tap. On confirm, both ends are formatted and
 * joined into one string, which is kept on the activity and shown in the field.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.datepicker.MaterialDatePicker
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.visitor.newvisitor.NewVisitorActivity
import unnamed.DateFormats.formatAsDate
import java.util.Date

/**
 * Picks the travel period as a date range; it fills editTextTravelPeriod and selectedTravelPeriod
 * ("start - end").
 */
class TravelPeriodClickListener(private val activity: NewVisitorActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val picker = MaterialDatePicker.Builder.dateRangePicker().build()
        picker.addOnPositiveButtonClickListener { range ->
            val start = range.first ?: return@addOnPositiveButtonClickListener
            val end = range.second ?: return@addOnPositiveButtonClickListener
            activity.selectedTravelPeriod = "${Date(start).formatAsDate()} - ${Date(end).formatAsDate()}"
            activity.findViewById<AppCompatEditText>(R.id.editTextTravelPeriod).setText(activity.selectedTravelPeriod)
        }
        picker.show(activity.supportFragmentManager, "travelPeriod")
    }
}
