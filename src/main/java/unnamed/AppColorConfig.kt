package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppSettingsData

/**
 * The colour of the current app mode: the visitor colour in visitor mode (3), the check-in colour
 * in the attendance modes.
 */
class AppColorConfig(private val appSettingsData: AppSettingsData) {
    fun getColor(context: Context): Int =
        ContextCompat.getColor(context, if (appSettingsData.currentAppMode == 3) R.color.visitor else R.color.checkIn)

    /** Colours the activity's status bar with the mode colour. */
    fun applyTo(activity: Activity) {
        activity.window.statusBarColor = getColor(activity)
    }
}
