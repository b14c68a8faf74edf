/*
 * Adds system-window insets to a view's relative padding according to three flags. The padding is
 * then applied with setPaddingRelative and handed to the delegate listener. Start and end follow
 * layout direction, so in right-to-left layout the left inset goes to end and the right inset to
 * start.
 */
package unnamed;

import android.view.View;

public final class PaddingInsetsListener implements InsetsPaddingListener {
    public final InsetsPaddingDelegate listener;
    public final boolean padTop;
    public final boolean padEnd;
    public final boolean padStart;

    public PaddingInsetsListener(boolean padStart, boolean padTop, boolean padEnd, InsetsPaddingDelegate listener) {
        super();
        this.padStart = padStart;
        this.padTop = padTop;
        this.padEnd = padEnd;
        this.listener = listener;
    }

    @Override
    public final SystemInsets onApplyWindowInsets(View view, SystemInsets insets, RelativePadding padding) {
        if (this.padStart) {
            // The padStart flag adds the bottom inset, not a start one.
            padding.bottom += insets.getBottom();
        }

        // Layout direction decides which side the left and right insets below are added to.
        boolean isRtl = LayoutDirectionUtils.isLayoutRtl(view);

        if (this.padTop) {
            if (isRtl) {
                // With padTop in right-to-left layout, a 24 px left inset adds 24 to end; in
                // left-to-right it adds 24 to start.
                padding.end += insets.getLeft();
            }
            else {
                padding.start += insets.getLeft();
            }
        }

        if (this.padEnd) {
            if (isRtl) {
                padding.start += insets.getRight();
            }
            else {
                padding.end += insets.getRight();
            }
        }

        // The padding object is changed in place before the delegate sees it, so the delegate
        // receives the inset-adjusted values.
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        this.listener.onApplyWindowInsets(view, insets, padding);
        return insets;
    }
}
