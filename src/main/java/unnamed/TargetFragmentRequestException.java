/*
 * Exception that keeps the fragment's target fragment and request code, with a message naming the
 * fragment, its target and the code.
 */
package unnamed;

public final class TargetFragmentRequestException extends ux2 {
   private final BaseFragment targetFragment;
   private final int requestCode;

   public TargetFragmentRequestException(BaseFragment fragment, BaseFragment targetFragment, int requestCode) {
      super(fragment, "Attempting to set target fragment " + targetFragment + " with request code " + requestCode + " for fragment " + fragment);
      this.targetFragment = targetFragment;
      this.requestCode = requestCode;
   }
}
