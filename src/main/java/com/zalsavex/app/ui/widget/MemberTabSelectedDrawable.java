/*
 * Paints a selected member tab as a top-to-bottom gradient rounded shape with a border, inset on
 * every side, over a pre-rendered contact shadow bitmap. inflate loads the inset, the radius, the
 * shadow parameters and the colours, so it has to run before bounds are set. onBoundsChange then
 * positions the shape and builds the shadow bitmap through ShadowBitmapFactory, reusing it while
 * the size is unchanged. draw translates to the bounds origin and paints the bitmap, then the
 * shape.
 */
package com.zalsavex.app.ui.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.zalsavex.app.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.GlassContactShadowSpec;
import unnamed.ShadowBitmapFactory;

public final class MemberTabSelectedDrawable extends Drawable {

    public final GradientDrawable shape = new GradientDrawable();
    /**
     * Flag 3 is anti-aliasing plus bitmap filtering; alpha and colour filter are applied both here
     * and on shape.
     */
    public final Paint bitmapPaint = new Paint(3);
    /**
     * Shadow image the size of the bounds, or null when the bounds are too small; it is recycled
     * when replaced.
     */
    public Bitmap cachedBitmap;
    public int inset;
    public float cornerRadius;
    public float shadowOffset;
    public float shadowSpread;
    public int shadowColor;

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn when the bounds are no larger than twice the inset, the same case in
        // which onBoundsChange builds no bitmap; for example, an 8 px inset with a 16 px width.
        if (getBounds().width() <= inset * 2 || getBounds().height() <= inset * 2) {
            return;
        }
        float translateX = getBounds().left;
        float translateY = getBounds().top;
        int saveCount = canvas.save();

        // The shape bounds and the bitmap use local coordinates starting at 0, so the canvas moves
        // to the bounds origin; restoreToCount in finally undoes this even if drawing throws.
        canvas.translate(translateX, translateY);
        try {
            Bitmap localBitmap = cachedBitmap;
            if (localBitmap != null) {
                // The shadow is drawn first so the shape covers it.
                canvas.drawBitmap(localBitmap, 0.0f, 0.0f, bitmapPaint);
            }
            shape.draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        shape.setAlpha(alpha);
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because the shadow and the rounded corners leave partly
        // transparent pixels.
        return -3;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shape.setColorFilter(colorFilter);
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException,
            XmlPullParserException {
        super.inflate(r, parser, attrs, theme);

        // These values are read from resources only here, so the drawable must be inflated before
        // its bounds are set.
        this.inset = r.getDimensionPixelSize(R.dimen.dp_4);

        this.cornerRadius = r.getDimension(R.dimen.dp_24);

        this.shadowOffset = r.getDimension(R.dimen.dp_3);

        this.shadowSpread = r.getDimension(R.dimen.dp_1);
        this.shadowColor = r.getColor(R.color.member_tab_selected_shadow, theme);

        shape.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

        shape.setColors(new int[]{

                r.getColor(R.color.member_tab_selected_start, theme),

                r.getColor(R.color.member_tab_selected_end, theme)
        });

        shape.setCornerRadius(cornerRadius);

        shape.setStroke(r.getDimensionPixelSize(R.dimen.dp_1), r.getColor(R.color.member_tab_selected_border, theme));
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        int width = bounds.width();

        int height = bounds.height();

        // The shape is inset again on every bounds change, even when the bitmap is reused; for
        // example, 120 by 48 bounds with an inset of 8 give a shape from 8,8 to 112,40.
        this.shape.setBounds(inset, inset, width - inset, height - inset);
        // A bounds change that keeps the size, such as a move, keeps the existing bitmap.
        if (cachedBitmap != null && cachedBitmap.getWidth() == width && cachedBitmap.getHeight() == height) {
            return;
        }

        if (cachedBitmap != null) {
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
        if (width <= inset * 2 || height <= inset * 2) {
            return;
        }
        RectF shapeBounds = new RectF(inset, inset, width - inset, height - inset);

        GlassContactShadowSpec spec = new GlassContactShadowSpec(cornerRadius, shadowOffset, shadowSpread, shadowColor);

        ShadowBitmapFactory shadowBitmapFactory = ShadowBitmapFactory.INSTANCE;

        cachedBitmap = shadowBitmapFactory.create(width, height, shapeBounds, spec);
    }
}
