package unnamed

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

open class DatePickerFragment(
    val onDateSetListener: ((view: DatePicker?, year: Int, month: Int, day: Int) -> Unit)? = null,
) :
    DialogFragment(),
    DatePickerDialog.OnDateSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so the picker opens on today with month in 0..11.
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Create a new instance of DatePickerDialog and return it
        return DatePickerDialog(requireContext(), this, year, month, day)
    }

    /**
     * The month reaching the listener is also zero-based. The dialog is dismissed after the
     * listener runs, even when no listener was given.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        onDateSetListener?.invoke(view, year, month, day)

        dismiss()
    }
}
