/*
 * Base for load targets with a fixed size of Integer.MIN_VALUE in both dimensions: getSize reports
 * that size at once, the request is only stored and handed back, and every lifecycle and load
 * callback does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class BaseTarget implements Listener {
  public final int height;
  public final int width;
  public LoadRequest request;

  public BaseTarget() {
    // Both dimensions must pass SizeReadyCallback.isValidDimensions; otherwise the helper below is
    // called to throw IllegalArgumentException.
    if (SizeReadyCallback.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      this.width = Integer.MIN_VALUE;
      this.height = Integer.MIN_VALUE;
      return;
    }

    ThrowHelper2.throwIllegalArgument("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
    // Ending this path abruptly is required by the compiler, since the final width and height are
    // not assigned on it.
    throw null;
  }

  @Override
  public final void removeCallback(SizeCallback cb) {
  }

  @Override
  public final void getSize(SizeCallback cb) {
    // Answers synchronously with the fixed size, so removeCallback has no pending request to
    // cancel.
    cb.onSizeReady(width, height);
  }

  @Override
  public final void setRequest(LoadRequest request) {
    this.request = request;
  }

  @Override
  public final LoadRequest getRequest() {
    return request;
  }

  @Override
  public final void onLoadStarted(Drawable d) {
  }

  @Override
  public final void onLoadFailed(Drawable errorDrawable) {
  }

  @Override
  public final void onDestroy() {
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onStop() {
  }
}
