/*
 * Adds a three-point pointed corner to an m73: a start point left of f2, a peak at f2 and a
 * mirrored end point, all offset from the radius.
 */
package unnamed;

public final class CornerArcShape extends ni0 {
   public final float radius;

   public CornerArcShape(float f) {
      this.radius = f - 0.001f;
   }

   @Override
   public final void b(float f, float f2, float f3, m73 path) {
      float sqrt = (float) (Math.sqrt(2.0d) * this.radius / 2.0d);
      // Both offsets equal radius·√2/2, since r² − r²/2 = r²/2; for radius 10 each is about 7.07.
      float sqrt2 = (float) Math.sqrt(Math.pow(this.radius, 2.0d) - Math.pow(sqrt, 2.0d));
      path.e(f2 - sqrt,
            (float) -(Math.sqrt(2.0d) * this.radius - this.radius) + sqrt2,
            270.0f, 0.0f);
      path.d(f2, (float) -(Math.sqrt(2.0d) * this.radius - this.radius));
      path.d(sqrt + f2,
            (float) -(Math.sqrt(2.0d) * this.radius - this.radius) + sqrt2);
   }
}
