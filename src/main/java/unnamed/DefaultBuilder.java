/*
 * q72 subclass with one shared instance, built by passing null for the Kotlin default-constructor
 * marker.
 */
package unnamed;

public final class DefaultBuilder extends q72 {
   public static final DefaultBuilder DEFAULT_INSTANCE = new DefaultBuilder(null);

   public DefaultBuilder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      super(marker);
   }
}
