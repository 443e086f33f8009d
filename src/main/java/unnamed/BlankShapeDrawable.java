/*
 * A layer that draws nothing and reports empty bounds, though the base class still runs its own
 * bounds computation first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class BlankShapeDrawable extends DrawableLayer {
    public BlankShapeDrawable(LayerHost host, LayerModel model) {
        super(host, model);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix matrix, int parentAlpha) {
    }

    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        super.getBounds(rectF, matrix, applyParents);
        // Overwrites whatever the base computed, so callers always get a zero-size rectangle.
        rectF.set(0, 0, 0, 0);
    }
}
