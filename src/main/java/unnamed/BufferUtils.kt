package unnamed

import android.content.res.Resources
import com.privivio.littlecheckin.data.remarks.RemarksConstants

/**
 * Small helpers shared by the screens. (Members for the remarks and face-recognition screens; the
 * debug-info rows of the classroom and visitor screens are their owners' to add.)
 */
object BufferUtils {
    /** dp to whole pixels with the device's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** The same conversion, for callers that want a float (paint widths). */
    @JvmStatic
    fun toPixels(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /** See [arrange]. */
    @JvmStatic
    fun normalizeRemarks(remarks: MutableList<String>) = remarks.arrange()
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

/** An organisation flag sent as a string ("1"/"0", or "true"/"false") as a Boolean. */
fun String.toBooleanFlag(): Boolean = this == "1" || equals("true", ignoreCase = true)
