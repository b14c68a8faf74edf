/*
 * Builds and shows a menu popup anchored to a view, picking a cascading popup on wide screens and
 * a single list popup otherwise. createPopup builds the popup once and copies in the menu, anchor,
 * dismiss listener, presenter callback, overlap flag and gravity, so those fields must be set
 * before the first show to take effect. showAt can offset the popup from the anchor and give it a
 * touch-sized epicenter rectangle before showing. dismiss drops the popup, so the next show builds
 * a new one.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.R;

public class ListPopupHelper {
    public final Context context;
    public final PopupMenuModel menu;
    public final boolean forceOverflow;
    public final int xOffset;
    public final int yOffset;
    public int gravity = 8388611;
    /**
     * Built with this helper, so the popup's dismiss events reach this object rather than going
     * straight to dismissListener.
     */
    public final PopupDismissListener forwardingListener = new PopupDismissListener(this);
    public PopupWindow.OnDismissListener dismissListener;
    public View anchorView;
    public MenuPopupBase popup;
    public boolean overlapAnchor;
    public PresenterCallback presenterCallback;

    public ListPopupHelper(int popupGravity, int layoutResId, PopupMenuModel menu, Context context, View anchor, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchor;
        this.forceOverflow = overflowOnly;
        // The first two constructor arguments are stored as xOffset and yOffset and passed to
        // whichever popup is built.
        this.xOffset = popupGravity;
        this.yOffset = layoutResId;
    }

    public final MenuPopupBase createPopup() {
        if (popup == null) {
            Context localContext = context;
            WindowManager wm = (WindowManager) localContext.getSystemService("window");
            Display display = wm.getDefaultDisplay();
            Point displaySize = new Point();
            display.getRealSize(displaySize);
            // The smaller of the real display's width and height does not change with rotation; a
            // 1080 by 2400 display gives 1080.
            int smallestWidth = Math.min(displaySize.x, displaySize.y);
            int minSmallestWidthCascading = localContext.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);

            MenuPopupBase result;
            // At or above the abc_cascading_menus_min_smallest_width dimension a cascading popup
            // is built.
            if (smallestWidth >= minSmallestWidthCascading) {
                result = new CascadingPopup(localContext, anchorView, xOffset, yOffset, forceOverflow);
            } else {
                result = new SingleListPopup(xOffset, yOffset, menu, localContext, anchorView, forceOverflow);
            }
            // Both popup kinds get the menu through addMenu, even though only the single list
            // popup also receives it in its constructor.
            result.addMenu(menu);
            result.setOnDismissListener(forwardingListener);
            result.setAnchorView(anchorView);
            result.setPresenterCallback(presenterCallback);
            result.setOverlapAnchor(overlapAnchor);
            result.setGravity(gravity);

            popup = result;
        }
        return popup;
    }

    public final boolean isShowing() {
        // False before the first createPopup and after dismiss.
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        // Clearing popup makes the next createPopup build a fresh one.
        popup = null;

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean showOnAnchor, boolean focusableInTouchMode) {
        MenuPopupBase popup = createPopup();
        popup.setFocusableInTouchMode(focusableInTouchMode);

        if (showOnAnchor) {
            View resolvedAnchor = anchorView;

            int absoluteGravity = Gravity.getAbsoluteGravity(gravity, resolvedAnchor.getLayoutDirection());
            // When the horizontal bits (mask 7) of the absolute gravity equal 5, x is reduced by
            // the anchor width; x of 10 with a 200 px anchor gives -190.
            if ((absoluteGravity & 7) == 5) {
                x -= resolvedAnchor.getWidth();
            }
            popup.setHorizontalOffset(x);

            popup.setVerticalOffset(y);

            float touchTargetSizeDp = 48.0f;
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // Half of a 48 dp touch target in pixels; at density 2.0 that is 48.
            int touchTargetHalfPx = (int) (touchTargetSizeDp * metrics.density / 2.0f);

            // The epicenter is a square of that half-size around the adjusted point; x 100, y 50
            // and half 48 give 52 to 148 across and 2 to 98 down.
            Rect epicenterBounds = new Rect();

            int startX = x - touchTargetHalfPx;
            epicenterBounds.left = startX;

            int startY = y - touchTargetHalfPx;
            epicenterBounds.top = startY;

            int endX = x + touchTargetHalfPx;
            epicenterBounds.right = endX;

            int endY = y + touchTargetHalfPx;
            epicenterBounds.bottom = endY;

            popup.epicenterBounds = epicenterBounds;
        }

        // Without showOnAnchor the offsets and epicenter stay as the popup already has them.
        popup.show();
    }
}
