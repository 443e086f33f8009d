/*
 * Gives SizeSpec fixed sizes: both spec overloads ignore their arguments and return getWidth() or
 * getHeight().
 */
package unnamed

abstract class SizeProvider : SizeSpec {
    final override fun getWidth(layoutSpec: Int, contentSpec: Int): Int {
        return getWidth()
    }

    final override fun getHeight(layoutSpec: Int, contentSpec: Int): Int {
        return getHeight()
    }

    abstract fun getWidth(): Int
    abstract fun getHeight(): Int
}
