/*
 * Handles a language spinner selection by showing a confirmation dialog. The positive button hands
 * the new item to a change listener, and the negative button hands the spinner to a cancel
 * listener.
 */
package unnamed

import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.ui.settings.SettingsActivity
import com.skydoves.powerspinner.PowerSpinnerView
import androidx.appcompat.app.AlertDialog

class SpinnerChangeHandler(
    private val activity: SettingsActivity,
    private val spinner: PowerSpinnerView,
) : (Int, LocaleTitle?, Int, LocaleTitle) -> Unit {

    override fun invoke(
        oldIndex: Int,
        oldItem: LocaleTitle?,
        newIndex: Int,
        newItem: LocaleTitle
    ) {
        // The dialog appears only while the activity's suppressLanguageCallback is true; otherwise
        // the selection does nothing here.
        if (activity.suppressLanguageCallback) {
            AlertDialog.Builder(spinner.context).apply {
                setMessage(R.string.the_app_will_restart)
                setPositiveButton(R.string.change, ChangeLanguageClickListener(activity, newItem))
                setNegativeButton(
                    R.string.cancel,
                    CancelLanguageClickListener(activity, spinner)
                )
                create().show()
            }
        }
    }


}
