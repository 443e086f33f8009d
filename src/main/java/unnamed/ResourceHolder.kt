package unnamed

/**
 * Colours of a rendered QR code (colour ints, despite the names).
 */
data class ResourceHolder(
    val isTransparent: Boolean,
    val backgroundResourceId: Int,
    val marginColorResourceId: Int,
    val codeColorResourceId: Int
)
