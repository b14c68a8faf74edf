/*
 * Draws the inherited shape with a rectangle cut out of it. setRectBounds stores the rectangle in
 * shapeState and invalidates. drawShape removes that area from the canvas clip before delegating
 * to the superclass. An empty rectangle means nothing is cut out.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class ClippedShapeDrawable extends TintConsumer {
    public static final int NONE;
    /**
     * This is assigned outside the constructor shown here. setRectBounds and drawShape both
     * dereference it, so it must be set before either runs.
     */
    public ClipState shapeState;

    static {
        NONE = 0;
    }

    public ClippedShapeDrawable(TintConstantState state) {
        super(state);
    }

    public final void setRectBounds(float left, float top, float right, float bottom) {
        RectF rectF = shapeState.clipRect;
        // When all four bounds are unchanged, the call does nothing, so repeated calls with the
        // same values cause no redraw.
        if (left != rectF.left || top != rectF.top || right != rectF.right || bottom != rectF.bottom) {
            rectF.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @Override
    public final void drawShape(Canvas canvas) {
        if (shapeState.clipRect.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // save and restore bracket the clip so the cut-out does not carry over into later drawing
        // on the same canvas.
        canvas.save();
        // API 26 and later go through NotificationChannelHelper.clipOutRect. Older levels get the
        // exclusion from clipRect with Region.Op.DIFFERENCE.
        if (Build.VERSION.SDK_INT >= 26) {
            ClipState clipState = shapeState;
            NotificationChannelHelper.clipOutRect(canvas, clipState.clipRect);
        } else {
            ClipState clipState = shapeState;
            canvas.clipRect(clipState.clipRect, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable mutate() {
        // Replaces the state object with a new ClipState built from the current one and returns
        // this; super.mutate is not called.
        shapeState = new ClipState(shapeState);
        return this;
    }
}
