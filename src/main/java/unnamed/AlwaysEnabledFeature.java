/*
 * Feature switch whose provide method reports the feature as enabled, unconditionally.
 */
package unnamed;

public abstract class AlwaysEnabledFeature {

   public static boolean provide() {
      return true;
   }
}
