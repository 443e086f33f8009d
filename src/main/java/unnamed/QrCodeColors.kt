package unnamed

/**
 * Colours of a rendered QR code, as colour ints.
 */
data class QrCodeColors(
    val isTransparent: Boolean,
    val backgroundColor: Int,
    val marginColor: Int,
    val codeColor: Int
)
