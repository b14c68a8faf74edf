/*
 * Function returning a new DialogPanelSpec built from the stored size and fixed other arguments on
 * each call.
 */
package unnamed;

public final class ParamsSupplier implements kotlin.jvm.functions.Function0 {
   public final int $size;

   public ParamsSupplier(int size) {
      this.$size = size;
   }

   @Override
   public final Object invoke() {
      return new DialogPanelSpec(this.$size, -2, 17, 0, 0);
   }
}
