package unnamed

import android.content.DialogInterface
import com.privivio.littlecheckin.ui.settings.SettingsActivity
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * Declines a language change: the spinner goes back to the current language without asking again,
 * and later changes are confirmed as before.
 */
class CancelLanguageClickListener(
    private val activity: SettingsActivity,
    private val spinner: PowerSpinnerView
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.selectCurrentLanguage(false)
        activity.suppressLanguageCallback = true
    }
}
