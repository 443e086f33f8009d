/*
 * Holds a curve segment as two control points and an end point, which are either new zeroed points
 * or ones the caller supplies.
 */
package unnamed;

import android.graphics.PointF;

public class BezierSegment {
    public final PointF control1;
    public final PointF control2;
    public final PointF end;

    public BezierSegment() {
        control1 = new PointF();
        control2 = new PointF();
        end = new PointF();
    }
    /**
     * Keeps the caller's PointF references without copying them, so later changes to those points
     * show through here.
     */
    public BezierSegment(PointF control1, PointF control2, PointF end) {
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
    }
}
