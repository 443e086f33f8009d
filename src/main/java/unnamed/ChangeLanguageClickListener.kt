package unnamed

import android.content.DialogInterface
import com.privivio.littlecheckin.ui.settings.SettingsActivity
import java.util.Locale

/**
 * Confirms a language change: stores the choice, sets the app locale and restarts the app, as the
 * dialog's message warns.
 */
class ChangeLanguageClickListener(
    private val activity: SettingsActivity,
    private val localeTitle: LocaleTitle
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.appSettingsData.selectedLanguage = localeTitle.language
        LocaleManager.instance.setLocale(activity, Locale(localeTitle.language, localeTitle.country))
        activity.restartApp(activity)
    }
}
