/*
 * Pre-draw hook that starts hiding a bottom-panel dialog. While the dialog is added and not
 * already dismissing, a non-dismissible dialog cancels this draw. Otherwise pending callbacks are
 * cancelled and the translation is set to the anchor's height plus its bottom margin, then the
 * offset is applied. A TaskRunnable3 is then posted for the next animation frame and kept as the
 * hide task.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BaseBottomPanelDialog fragment;
    public final View anchorView;

    public ViewPreDrawListener(BaseBottomPanelDialog fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public final boolean onPreDraw() {
        PathInterpolator pathInterpolator = BaseBottomPanelDialog.SHEET_INTERPOLATOR;
        BaseBottomPanelDialog dialog = this.fragment;
        if (dialog.isAdded() && !dialog.mDismissing) {
            if (!dialog.isDismissible()) {
                // Returning false cancels drawing this frame.
                return false;
            }
            dialog.cancelPendingCallbacks();
            View view = this.anchorView;
            float height = (float) view.getHeight();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            // Example: height 400 with bottom margin 24 gives translation 424; without margin
            // params the margin counts as 0.
            dialog.mTranslation = height + ((float) (marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0));
            dialog.applyOffset();
            TaskRunnable3 taskRunnable = new TaskRunnable3(2, dialog);
            view.postOnAnimation(taskRunnable);
            dialog.mHideTask = taskRunnable;
            return true;
        }
        // A dialog no longer added, or already dismissing, only has its callbacks cancelled, and
        // drawing proceeds.
        dialog.cancelPendingCallbacks();
        return true;
    }
}
