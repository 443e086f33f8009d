package unnamed

/**
 * What QrCodeRenderer draws: the encoded text, the bitmap size in pixels, the module scale and
 * the colours.
 */
class DrawingParams(
    var url: String = "",
    var size: Int = 400,
    var scale: Float = 1f,
    var colors: QrCodeColors? = null
)
