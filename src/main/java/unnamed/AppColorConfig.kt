package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.app.AppMode
import com.privivio.littlecheckin.data.app.AppSettingsData

/** The colour of the current app mode, for the screens' bars. */
class AppColorConfig(private val appSettingsData: AppSettingsData) {

    fun getColor(context: Context): Int = ContextCompat.getColor(context, when (appSettingsData.currentAppMode) {
        AppMode.CHECK_IN -> R.color.checkIn
        AppMode.VISITOR -> R.color.visitor
        else -> R.color.colorPrimary
    })

    /** Colours the activity's action bar and status bar. */
    fun applyTo(activity: AppCompatActivity) {
        val color = getColor(activity)
        activity.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        activity.window.statusBarColor = color
    }
}
