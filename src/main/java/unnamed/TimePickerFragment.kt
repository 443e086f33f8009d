package unnamed

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * The time counterpart of DatePickerFragment: opens on the current time and hands the choice to
 * the given listener.
 */
open class TimePickerFragment(
    val onTimeSetListener: TimePickerDialog.OnTimeSetListener? = null,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        return TimePickerDialog(
            requireContext(), onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
            DateFormat.is24HourFormat(requireContext())
        )
    }
}
