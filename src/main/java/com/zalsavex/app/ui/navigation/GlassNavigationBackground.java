/*
 * Draws a pill-shaped translucent navigation bar background inside its bounds. onBoundsChange
 * derives the corner radius and the clip path that draw and getOutline share, so bounds must be
 * set before anything is drawn. In draw, a snapshot bitmap set through setSnapshot comes first,
 * and only while live is false. The fill colour, an optional top highlight strip and the border
 * follow, each scaled by the drawable alpha. updateColors loads the colours and stroke width from
 * resources, and inflate calls it so themed values apply.
 */
package com.zalsavex.app.ui.navigation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zalsavex.app.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 底部导航的圆角毛玻璃背景：非实时模式下先绘制快照，再叠加填充色、顶部高光与描边。
 */
public final class GlassNavigationBackground extends Drawable {
    public final RectF boundsRect = new RectF();
    public final Path clipPath = new Path();
    /**
     * Shared by the fill, highlight and border passes; its style, colour and alpha are set again
     * before each pass.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int backgroundColor;
    public int fallbackColor;
    public int borderColor;
    public int highlightColor;
    public float cornerRadius;
    public float strokeWidth;
    /**
     * Drawable alpha in the range 0..255, multiplied into each colour's own alpha at draw time.
     */
    public int currentAlpha = 255;
    /**
     * When true the snapshot is ignored and the normal background colour is drawn.
     */
    public boolean live;
    public Bitmap snapshot;

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        super.inflate(r, parser, attrs, theme);
        updateColors(r, theme);
    }

    public final boolean getLive() { return live; }

    /**
     * Invalidates only on a real change, so repeated calls with the same value trigger no redraw.
     */
    public final void setLive(boolean live) {
        if (this.live == live) {
            return;
        }
        this.live = live;
        invalidateSelf();
    }

    public final void setSnapshot(Bitmap bitmap, Rect rect) {
        // A recycled bitmap can't be drawn, so it is treated as no snapshot. An empty snapshotRect
        // then tells draw there is nothing usable to draw.
        snapshot = (bitmap != null && bitmap.isRecycled()) ? null : bitmap;
        if (snapshot == null || rect == null) {
            snapshotRect.setEmpty();
        } else {
            snapshotRect.set(rect);
        }
        invalidateSelf();
    }

    @Override public final void onBoundsChange(Rect bounds) {
        boundsRect.set(bounds);
        // Half the shorter side gives fully rounded ends: 360x56 bounds give a radius of 28.
        cornerRadius = Math.max(0, Math.min(bounds.width(), bounds.height())) / 2f;
        // Resetting first keeps the old rounded rect from staying in the path next to the new one.
        clipPath.reset();
        clipPath.addRoundRect(boundsRect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override public void draw(Canvas canvas) {
        if (getBounds().isEmpty()) {
            return;
        }
        int saveCount = canvas.save();
        try {
            canvas.clipPath(clipPath);
            // The bitmap is checked for recycling again here because it may have been recycled
            // after setSnapshot stored it.
            boolean hasSnapshot = !live && snapshot != null && !snapshot.isRecycled()
                    && !snapshotRect.isEmpty();
            if (hasSnapshot) {
                // snapshotRect picks the source region, which is stretched over the whole bounds;
                // bitmapPaint carries the alpha and colour filter.
                canvas.drawBitmap(snapshot, snapshotRect, boundsRect, bitmapPaint);
            }
            paint.setStyle(Paint.Style.FILL);
            // 非实时且没有快照时使用降级色
            paint.setColor(!live && !hasSnapshot ? fallbackColor : backgroundColor);
            // setColor replaces the paint's alpha, so alpha is applied again after it. A colour
            // alpha of 204 with currentAlpha 128 gives 204*128/255 = 102.
            paint.setAlpha(Color.alpha(paint.getColor()) * currentAlpha / 255);
            canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, paint);
            // A fully transparent highlight colour skips the strip. Otherwise a band strokeWidth
            // tall is drawn along the top edge, and the clip path rounds its ends.
            if (Color.alpha(highlightColor) != 0) {
                paint.setColor(highlightColor);
                paint.setAlpha(Color.alpha(highlightColor) * currentAlpha / 255);
                canvas.drawRect(boundsRect.left, boundsRect.top, boundsRect.right,
                    boundsRect.top + strokeWidth, paint);
            }
            // The stroke is centred on the bounds edge, so the clip keeps only its inner half.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(borderColor);
            paint.setAlpha(Color.alpha(borderColor) * currentAlpha / 255);
            canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, paint);
        } finally {
            // Restoring in finally removes the clip even when a draw call throws, so later drawing
            // on the same canvas is not clipped.
            canvas.restoreToCount(saveCount);
        }
    }

    @Override public int getAlpha() { return currentAlpha; }

    @Override public void setAlpha(int alpha) {
        currentAlpha = alpha;
        // The bitmap paint takes the alpha directly, while the colour passes apply currentAlpha on
        // each draw.
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Reported as translucent because the colours and the snapshot can contain transparency.
     */
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    @Override public void getOutline(Outline outline) {
        // Uses the same radius as the clip path so the outline follows the drawn shape.
        outline.setRoundRect(getBounds(), cornerRadius);
        outline.setAlpha(1f);
    }

    public final void updateColors(Resources resources, Resources.Theme theme) {
        backgroundColor = resources.getColor(R.color.bottom_nav_background, theme);
        fallbackColor = resources.getColor(R.color.bottom_nav_background_fallback, theme);
        borderColor = resources.getColor(R.color.bottom_nav_border, theme);
        highlightColor = resources.getColor(R.color.bottom_nav_highlight, theme);
        // getDimension returns pixels; this width sets both the border stroke and the height of
        // the highlight strip.
        strokeWidth = resources.getDimension(R.dimen.dp_1);
        invalidateSelf();
    }

    /**
     * Source region of the snapshot; when it is empty, draw skips the bitmap.
     */
    public final Rect snapshotRect = new Rect();
    /**
     * FILTER_BITMAP_FLAG smooths the snapshot when it is scaled onto the bounds.
     */
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
}
