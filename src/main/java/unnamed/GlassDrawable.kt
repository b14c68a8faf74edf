/*
 * Draws a rounded glass-style background: a cached soft shadow bitmap under a top-to-bottom
 * gradient with a thin border. Radius, padding, shadow spec and colors are read in inflate, so
 * before inflation the radius cap and padding stay zero. Each size change recomputes the corner
 * radius and rebuilds the shadow bitmap once. Draw then only paints that bitmap and the gradient,
 * translated to the bounds origin. Alpha and color filter are applied to both layers.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.zalsavex.app.R
import org.xmlpull.v1.XmlPullParser
import kotlin.math.min

/**
 * attrRadius is a dimension resource id whose value caps the corner radius.
 */
open class GlassDrawable(val attrRadius: Int) : Drawable() {
    val gradientDrawable = GradientDrawable()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    var maxRadius = 0f
    var cornerRadius = 0f
    /**
     * Extra pixels on each side of the shadow bitmap, so the blur and the vertical offset can
     * spread outside the fill.
     */
    var shadowPadding = 0
    internal var shadow = GlassContactShadowSpec(0f, 0f, 0f, 0)
    /**
     * The last seen size; the shadow bitmap is rebuilt only when it changes.
     */
    var lastWidth = 0
    var lastHeight = 0
    var cachedBitmap: Bitmap? = null

    override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?) {
        super.inflate(r, parser, attrs, theme)
        shadowPadding = r.getDimensionPixelSize(R.dimen.dp_4)
        maxRadius = r.getDimension(attrRadius)
        shadow = GlassContactShadowSpec(
            cornerRadius = maxRadius,
            blurRadius = r.getDimension(R.dimen.dp_3),
            offsetY = r.getDimension(R.dimen.dp_1),
            color = r.getColor(R.color.control_glass_shadow, theme),
        )

        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gradientDrawable.colors = intArrayOf(
            r.getColor(R.color.control_glass_start, theme),
            r.getColor(R.color.control_glass_end, theme),
        )
        gradientDrawable.setStroke(
            r.getDimensionPixelSize(R.dimen.dp_1),
            r.getColor(R.color.control_glass_border, theme),
        )
    }

    public final override fun onBoundsChange(bounds: Rect) {
        val newWidth = bounds.width()
        val newHeight = bounds.height()
        if (lastWidth != newWidth || lastHeight != newHeight) {
            lastWidth = newWidth
            lastHeight = newHeight

            // The old bitmap is recycled to free its pixels at once, and the field is cleared so
            // draw never touches a recycled bitmap.
            cachedBitmap?.recycle()
            cachedBitmap = null

            // A zero-width or zero-height bound leaves no bitmap behind.
            if (newWidth > 0 && newHeight > 0) {
                val dynamic = min(newWidth, newHeight) / 2f
                // Example: 200x48 bounds with maxRadius 16 give dynamic 24 and a radius of 16;
                // with maxRadius 0 the radius is 24, a full pill shape.
                cornerRadius = if (maxRadius > 0f) min(maxRadius, dynamic) else dynamic
                gradientDrawable.cornerRadius = cornerRadius
                gradientDrawable.setBounds(0, 0, newWidth, newHeight)

                // The shape sits padding pixels in from each edge of the bitmap, so it lines up
                // with the gradient once the bitmap is drawn at minus padding.
                val rect = RectF(
                    shadowPadding.toFloat(),
                    shadowPadding.toFloat(),
                    (newWidth + shadowPadding).toFloat(),
                    (newHeight + shadowPadding).toFloat(),
                )
                // The spec's radius is replaced with the clamped one, so shadow and fill have
                // matching corners.
                val shadowWithRadius = shadow.copy(cornerRadius = cornerRadius)
                cachedBitmap = ShadowBitmapFactory.create(
                    width = newWidth + shadowPadding * 2,
                    height = newHeight + shadowPadding * 2,
                    rect = rect,
                    shadow = shadowWithRadius,
                )
            }
        }
    }

    override fun draw(canvas: Canvas) {
        if (bounds.isEmpty) {
            return
        }
        val left = bounds.left.toFloat()
        val top = bounds.top.toFloat()
        // Both layers were laid out from 0,0, hence the translation to the bounds origin;
        // restoreToCount in finally undoes it even if drawing throws.
        val count = canvas.save()
        canvas.translate(left, top)
        try {
            cachedBitmap?.let { bmp ->
                val topLeft = -shadowPadding.toFloat()
                canvas.drawBitmap(bmp, topLeft, topLeft, paint)
            }
            gradientDrawable.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun setAlpha(alpha: Int) {
        gradientDrawable.alpha = alpha
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        gradientDrawable.colorFilter = colorFilter
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The outline uses the clamped radius over the bounds alone, without the shadow padding.
     */
    override fun getOutline(outline: Outline) {
        outline.setRoundRect(bounds, cornerRadius)
        outline.alpha = 1f
    }
}
