/*
 * Draws the shadow for one straight edge of a shape path. A rectangle as long as the edge is laid
 * along the x axis, rotated and moved onto the edge through a matrix built on the parent
 * transform, and filled with a three-colour gradient across its width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

//noinspection All
public final class ShadowEdgeDrawer extends ShadowDrawable {
   public final ArcPathBuilder.LineOperation edge;
   public final float startX;
   public final float startY;

   public ShadowEdgeDrawer(ArcPathBuilder.LineOperation edge, float startX, float startY) {
      this.edge = edge;
      this.startX = startX;
      this.startY = startY;
   }

   @Override
   public final void draw(Matrix parentMatrix, ShadowPaintConfig shadowPaint, int offset, Canvas canvas) {
      // Length is the distance from the start point to the edge's end; for example, start (0,0) to
      // end (3,4) gives 5.
      RectF rectF = new RectF(0.0F, 0.0F, (float) Math.hypot(this.edge.y - this.startY, this.edge.x - this.startX), 0.0F);
      // The shared matrix from the superclass is reset from the parent on each draw, so no earlier
      // transform carries over.
      Matrix shadowMatrix = renderMatrix;
      shadowMatrix.set(parentMatrix);
      // With preTranslate then preRotate, each point is first rotated about the origin, then moved
      // to the start point, then mapped by the parent matrix.
      shadowMatrix.preTranslate(this.startX, this.startY);
      shadowMatrix.preRotate(computeRotation());
      shadowPaint.getClass();
      // Bottom grows by offset and the whole rect then shifts up by offset, so it spans y from
      // -offset to 0. For offset 6 that is -6..0.
      rectF.bottom += offset;
      rectF.offset(0.0F, -offset);
      int[] iArr = ShadowPaintConfig.COLORS;
      // COLORS is a shared static array that is overwritten on every draw before the gradient is
      // built.
      iArr[0] = shadowPaint.startColor;
      iArr[1] = shadowPaint.middleColor;
      iArr[2] = shadowPaint.endColor;
      Paint paint = shadowPaint.paint;
      float f = rectF.left;
      paint.setShader(new LinearGradient(f, rectF.top, f, rectF.bottom, iArr, ShadowPaintConfig.POSITIONS, Shader.TileMode.CLAMP));
      canvas.save();
      canvas.concat(shadowMatrix);
      canvas.drawRect(rectF, shadowPaint.paint);
      canvas.restore();
   }

   public final float computeRotation() {
      // The arctangent of the slope gives an angle between -90 and 90 degrees; end (3,4) from
      // start (0,0) gives about 53.13. A vertical edge divides by zero, giving an infinite slope
      // and therefore ±90.
      return (float) Math.toDegrees(Math.atan((this.edge.y - this.startY) / (this.edge.x - this.startX)));
   }
}
