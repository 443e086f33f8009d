package unnamed

/**
 * Colours are packed ARGB ints. toInt() keeps the bits of literals above Int.MAX_VALUE.
 */
class DrawingParams(
    var enabled: Boolean = false,
    var startColor: Int = 0xFFFFBBAA.toInt(),
    var endColor: Int = 0xFFFFFFFF.toInt(),
    var backgroundColor: Int = 0xFFE57373.toInt()
)
