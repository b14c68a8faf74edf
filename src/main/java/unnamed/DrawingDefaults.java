/*
 * Collects shared drawing constants: reusable points, boxed float sizes and scales, a filter, an
 * empty array, the default typeface, a tiny bitmap, a path and a text key. Every field is
 * implicitly public, static and final and is created once, when the interface initializes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DrawingDefaults {

   /**
    * The points, the path and the bitmap are mutable, so a change made through one user is seen by
    * every other user.
    */
   static final PointF originPoint = new PointF();
   static final PointF scratchPoint = new PointF();
   static final Float sizeSmall = Float.valueOf(15f);
   static final Float sizeMedium = Float.valueOf(16f);
   static final Float sizeLarge = Float.valueOf(17f);
   static final PointF pointF = new PointF();
   static final Float zeroFloat = Float.valueOf(0f);
   static final PointF pointG = new PointF();
   static final PointF pointI = new PointF();
   k13 defaultScale = new k13();
   static final Float scaleOne = Float.valueOf(1f);
   static final Float scaleOnePointOne = Float.valueOf(1.1f);
   static final Float scaleOnePointTwo = Float.valueOf(1.2f);
   static final Float scaleOnePointThree = Float.valueOf(1.3f);
   Float defaultZero = zeroFloat;
   Float defaultOrigin = defaultZero;
   Float two = Float.valueOf(2f);
   Float three = Float.valueOf(3f);
   Float four = Float.valueOf(4f);
   Float five = Float.valueOf(5f);
   Float six = Float.valueOf(6f);
   Float seven = Float.valueOf(7f);
   Float eight = Float.valueOf(8f);
   Float nine = Float.valueOf(9f);
   Float ten = Float.valueOf(10f);
   Float eleven = Float.valueOf(11f);
   Float twelve = Float.valueOf(12f);
   Float twelveDot1 = Float.valueOf(12.1f);
   Float thirteen = Float.valueOf(13f);
   Float fourteen = Float.valueOf(14f);
   /**
    * These alias the 15, 16 and 17 constants above, so they are the same Float objects.
    */
   Float fifteen = sizeSmall;
   Float sixteen = sizeMedium;
   Float seventeen = sizeLarge;
   Float eighteen = Float.valueOf(18f);
   ColorFilter filter = new ColorFilter();
   Integer[] emptyIntegers = new Integer[0];
   Typeface defaultTypeface = Typeface.DEFAULT;
   Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
   /**
    * Set through a method call rather than a literal, so it is not a compile-time constant and
    * reading it initializes the interface.
    */
   String dynamicTextKey = createDynamicTextKey();

   public static String createDynamicTextKey() {
      return "dynamic_text";
   }

   static final Path path = new Path();
}
