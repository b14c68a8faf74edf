/*
 * Edge treatment that scales the radius by the interpolation, resets the path with that radius and
 * draws one straight line from it.
 */
package unnamed;

public class ArcEdgeTreatment extends l30 {
   public final float angle;

   public ArcEdgeTreatment() {
      this.angle = -1.0F;
   }

   @Override
   public final void a(ArcPathBuilder path, float interpolation, float radius) {
      radius *= interpolation;
      path.reset(0.0F, radius, 180.0F, 90.0F);
      // The sine of 90 degrees is 1 and of 0 degrees is 0, so interpolation 0.5 with radius 10
      // gives a line ending at (5, 0).
      double endX = Math.sin(Math.toRadians(90.0));
      endX *= (double)radius;
      double endYFactor = Math.sin(Math.toRadians(0.0));
      path.lineTo((float)endX, (float)((double)radius * endYFactor));
   }
}
