/*
 * Appends each rectangle it is called with to the shared points list as floats, and returns add's
 * result.
 */
package unnamed

internal class CollectPointsFunction(val points: MutableList<RelativeBox>) :
    (Double, Double, Double, Double) -> Boolean {

    override fun invoke(x: Double, y: Double, width: Double, height: Double): Boolean {
        return points.add(RelativeBox(x.toFloat(), y.toFloat(), width.toFloat(), height.toFloat()))
    }
}
