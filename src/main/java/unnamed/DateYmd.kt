package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day as the API's date parameters take it, e.g. "2026-12-17" (the form every other date
 * parameter of the app is formatted in).
 */
fun Date.ymd(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this)
