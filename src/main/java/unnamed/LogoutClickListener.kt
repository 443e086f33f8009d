package unnamed

import android.view.View
import com.privivio.littlecheckin.ui.settings.SettingsActivity

/**
 * Forgets the school and every setting except the API country, then starts the app again, which
 * routes to the login screen.
 */
class LogoutClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.appSettingsData.clearAllExceptApiCountryAndDidLogOut()
        activity.restartApp(activity)
    }
}
