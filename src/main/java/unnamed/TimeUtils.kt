/*
 * Time helpers with three private formatters; isMeaningful returns false for null, blank or "-",
 * so "10:30" passes but " " does not.
 */
package unnamed

import org.threeten.bp.format.DateTimeFormatter

object TimeUtils {
    private val DEV_TIME_FORMAT = DateTimeFormatter.ofPattern("hh:mm a")
    private val DEV_TIME_FORMAT_EXACT = DateTimeFormatter.ofPattern("HH:mm:ss")
    private val DEV_TIME_FORMAT_WO_SECONDS = DateTimeFormatter.ofPattern("HH:mm")


    @JvmStatic
    fun isMeaningful(time: String?): Boolean {
        return time != null && time.isNotBlank() && time != "-"
    }

}
