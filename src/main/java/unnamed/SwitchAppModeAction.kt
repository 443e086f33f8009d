package unnamed

import android.content.Intent
import com.privivio.littlecheckin.ui.settings.SettingsActivity
import com.privivio.littlecheckin.ui.visitor.VisitorActivity

/**
 * Runs once the camera may be used: switches to the visitor mode (3) and replaces the task with
 * the visitor home, as the switch back to check-in does with ClassroomsActivity.
 */
class SwitchAppModeAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.appSettingsData.currentAppMode = 3
        val intent = Intent(activity, VisitorActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }
}
