/*
 * Returns one minus target's fraction from start to end; for example, 25 in 0..100 gives 0.75.
 */
package unnamed;

public abstract class ProgressRange {

   public static float inverseLerp(float target, float end, float start) {
      return 1.0f - ((target - start) / (end - start));
   }

   public float start;
   public float end;
}
