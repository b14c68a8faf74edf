/*
 * Draws the bg_ink drawable behind the layout's children, scaled to cover the whole view while
 * keeping its proportions, and reloads the drawable when the configuration changes.
 */
package com.zalsavex.app.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zalsavex.app.R;

public final class BrandInkBackgroundLayout extends ConstraintLayout {

    public Drawable backgroundDrawable;

    public BrandInkBackgroundLayout(Context context) {
        this(context, null, 0);
    }

    public BrandInkBackgroundLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BrandInkBackgroundLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // ViewGroups skip onDraw by default, and without this the drawable would never be painted.
        setWillNotDraw(false);
        this.backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_ink);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fetched again through the context, so resources chosen for the new configuration are
        // used, and then redrawn.
        this.backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_ink);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = this.backgroundDrawable;
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // A drawable with no intrinsic size, or a view that is not yet sized, is skipped. This
            // also keeps the divisions below away from zero.
            if (intrinsicWidth > 0 && intrinsicHeight > 0 && getWidth() > 0 && getHeight() > 0) {
                // Scale to cover the whole view and center the result.
                float max = Math.max(((float) getWidth()) / ((float) intrinsicWidth), ((float) getHeight()) / ((float) intrinsicHeight));
                int scaledWidth = (int) (((float) intrinsicWidth) * max);
                int scaledHeight = (int) (((float) intrinsicHeight) * max);
                // For a 1080x1920 view and a 100x200 drawable, the scales are 10.8 and 9.6. 10.8
                // wins and gives 1080x2160, so left is 0, top is -120, and the overflow lies
                // outside the view.
                int left = (getWidth() - scaledWidth) / 2;
                int top = (getHeight() - scaledHeight) / 2;
                drawable.setBounds(left, top, left + scaledWidth, top + scaledHeight);
                drawable.draw(canvas);
            }
        }
    }
}
