/*
 * Holds shared, US-locale SimpleDateFormat instances and extension helpers that format dates and
 * parse visitor response timestamps. All callers use the same formatter objects.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormats {
    @JvmField
    val visitorResponseDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    /**
     * Uses a 12-hour clock with an AM/PM marker, unlike the 24-hour visitor response format.
     */
    @JvmField
    val dateTimeFormat = SimpleDateFormat("MM-dd-yyyy hh:mm:ss a", Locale.US)
    @JvmField
    val dateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US)
    @JvmField
    val queryDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    @JvmField
    val timeFormat = SimpleDateFormat("hh:mm:ss a", Locale.US)

    @JvmStatic
    fun Date.formatAsDate(): String = dateFormat.format(this)
    @JvmStatic
    fun Date.formatAsQueryDate(): String = queryDateFormat.format(this)
    /**
     * Follows the device locale through DateUtils, showing the year and the date but no time of
     * day.
     */
    @JvmStatic
    fun Date.formatShowDate(context: Context): String {
        return DateUtils.formatDateTime(
            context,
            this.time,
            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
        )
    }

    @JvmStatic
    fun String.parseVisitorResponse(): Date {
        // Resets the shared formatter to the current default zone on every call, so the text is
        // read as local time.
        visitorResponseDateFormat.timeZone = TimeZone.getDefault()
        // Throws ParseException when the start of the string does not match the pattern.
        return visitorResponseDateFormat.parse(this)
    }
}
