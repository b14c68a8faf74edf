/*
 * Pre-draw hook that registers a BlurFrameCallback as a frame-commit callback once the view is
 * attached and has a positive width. The shared holder keeps that callback, so later pre-draw
 * passes do nothing while it is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import kotlin.jvm.internal.Intrinsics;

public final class FrameCommitPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final kotlin.jvm.internal.Ref.ObjectRef holder;
    public final BackdropBlurController callback;
    public final int mode;
    public final View view;

    public FrameCommitPreDrawListener(kotlin.jvm.internal.Ref.ObjectRef holder, View view, BackdropBlurController callback, int mode) {
        this.holder = holder;
        this.view = view;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final boolean onPreDraw() {
        if (holder.element == null) {
            View target = view;
            // Until the view is attached and has a width, registration is put off to a later
            // pre-draw pass.
            if (target.isAttachedToWindow() && target.getWidth() > 0) {
                holder.element = new BlurFrameCallback(target, callback, mode, 0);
                ViewTreeObserver vto = target.getViewTreeObserver();
                Object obj = holder.element;
                if (obj == null) {
                    Intrinsics.throwIllegalArgument("Required value was null.");
                    return false;
                }
                vto.registerFrameCommitCallback((Runnable) obj);
            }
        }
        // Always returns true, so the pending draw is never cancelled.
        return true;
    }
}
