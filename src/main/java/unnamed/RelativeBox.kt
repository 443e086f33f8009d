package unnamed

/**
 * A face box as fractions of the photo's width and height.
 */
data class RelativeBox(@JvmField val left: Float, @JvmField val top: Float, @JvmField val width: Float, @JvmField val height: Float)
