package unnamed

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * Paints a soft contact shadow: the rounded rect, moved down by offsetY and blurred by blurRadius,
 * in a bitmap of the given size. Null when the size is empty.
 */
internal object ShadowBitmapFactory {
    fun create(width: Int, height: Int, rect: RectF, shadow: GlassContactShadowSpec): Bitmap? {
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = shadow.color
            if (shadow.blurRadius > 0f) maskFilter = BlurMaskFilter(shadow.blurRadius, BlurMaskFilter.Blur.NORMAL)
        }
        val shadowRect = RectF(rect).apply { offset(0f, shadow.offsetY) }
        Canvas(bitmap).drawRoundRect(shadowRect, shadow.cornerRadius, shadow.cornerRadius, paint)
        return bitmap
    }
}
