package unnamed

/**
 * The server sends organization flags as "1" / "0".
 */
fun String.isTrue(): Boolean = this == "1" || this.equals("true", ignoreCase = true)
