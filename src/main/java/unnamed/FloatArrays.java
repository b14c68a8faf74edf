/*
 * Provides one shared zero-length float array; initialization also constructs a t22(0).
 */
package unnamed;

public abstract class FloatArrays {

   public static final float[] EMPTY;

   static {
      new t22(0);
      EMPTY = new float[0];
   }
}
