/*
 * Implements WrapperApi by keeping the given WrappedDelegate in a public field.
 */
package unnamed;

public final class DelegatingWrapper implements WrapperApi {
   public final WrappedDelegate delegate;

   public DelegatingWrapper(WrappedDelegate delegate) {
      int flag = ue0.z;
      this.delegate = delegate;
   }
}
