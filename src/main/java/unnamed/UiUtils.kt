package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.privivio.littlecheckin.BuildConfig
import com.privivio.littlecheckin.data.app.AppSettingsData
import java.util.Date
import com.privivio.littlecheckin.data.remarks.RemarksConstants

/**
 * Small helpers shared by the screens.
 */
object UiUtils {
    /** dp to whole pixels with the device's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** The same conversion, for callers that want a float (paint widths). */
    @JvmStatic
    fun toPixels(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /** See [arrange]. */
    @JvmStatic
    fun normalizeRemarks(remarks: MutableList<String>) = remarks.arrange()

    /** True when the field holds non-blank text; otherwise shows errorMessage on it. */
    @JvmStatic
    fun isFilled(editText: TextInputEditText, errorMessage: String): Boolean {
        val filled = !editText.text.isNullOrBlank()
        editText.error = if (filled) null else errorMessage
        return filled
    }

    /** The debug-info row (visitor home) is shown in debug builds only. */
    @JvmStatic
    fun initDebugInfo(layout: LinearLayout, activity: Activity, appSettingsData: AppSettingsData) {
        layout.visibility = if (BuildConfig.BUILD_TYPE == "debug") View.VISIBLE else View.GONE
    }
}

/**
 * Stored remarks carry the late pick-up levels in their sent form ("Late Pick Up - Slightly");
 * turns them back into the titles the remark list uses ("Late Pick Up (Slightly)"), in place.
 */
fun MutableList<String>.arrange() {
    replaceAll {
        when (it) {
            RemarksConstants.LATE_PICK_UP_SLIGHTLY_REQUEST -> RemarksConstants.LATE_PICK_UP_SLIGHTLY
            RemarksConstants.LATE_PICK_UP_MODERATE_REQUEST -> RemarksConstants.LATE_PICK_UP_MODERATE
            RemarksConstants.LATE_PICK_UP_EXTREMELY_REQUEST -> RemarksConstants.LATE_PICK_UP_EXTREMELY
            else -> it
        }
    }
}

/** A date as the visitor form shows it (localized, with year). */
fun Date.formatToViewDateDefaults(context: Context): String = with(DateFormats) { formatShowDate(context) }

/** A date as a DATE answer is stored (DateFormats.dateFormat). */
fun Date.formatToDefault(): String = with(DateFormats) { formatAsDate() }
