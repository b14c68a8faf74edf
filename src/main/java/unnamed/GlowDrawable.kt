/*
 * Paints a two-layer glow around a rounded rectangle by building it once into a bitmap that is
 * larger than the view by a fixed padding on every side, then drawing that bitmap shifted back by
 * the padding. prepare must run before draw, since draw only paints what prepare cached. The cache
 * is keyed on size, configuration and the two glow colors, and release clears both the bitmap and
 * the key. Each layer is rendered by ShadowBitmapFactory into its own temporary bitmap,
 * composited, then recycled.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.zalsavex.app.R
import kotlin.math.ceil
import kotlin.math.min

internal class GlowDrawable(private val context: Context) {
    private data class LayerSpec(
        val blurRes: Int,
        val spreadRes: Int,
        val color: Int
    )

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var cachedBitmap: Bitmap? = null
    private var shadowPadding = 0
    private var lastKey: List<Any> = emptyList()

    fun prepare(width: Int, height: Int) {
        val resources = context.resources
        val redColor = context.getColor(R.color.me_leader_glow_red)
        val amberColor = context.getColor(R.color.me_leader_glow_amber)
        // The cached bitmap is rebuilt only when size, configuration or colors change.
        val key = listOf(width, height, resources.configuration.hashCode(), redColor, amberColor)
        // An empty or negative size drops any cached glow, so draw paints nothing until a valid
        // size arrives.
        if (width <= 0 || height <= 0) {
            release()
            return
        }
        if (cachedBitmap != null && key == lastKey) return

        release()
        lastKey = key
        val spreadMax = resources.getDimension(R.dimen.dp_26)
        val blurMax = resources.getDimension(R.dimen.dp_8)
        // The padding must fit the largest spread plus blur; for example, 52.5 px and 16.0 px
        // round up to 69, so a 200x100 view needs a 338x238 bitmap.
        shadowPadding = ceil(spreadMax + blurMax).toInt()
        val bitmapWidth = width + shadowPadding * 2
        val bitmapHeight = height + shadowPadding * 2
        // If allocation fails, nothing is cached, and the next prepare retries because
        // cachedBitmap is still null.
        val bitmap = runCatching {
            Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        }.getOrNull() ?: return

        val canvas = Canvas(bitmap)
        // The corner radius is capped at half the shorter side; a 40x30 view caps it at 15 px.
        val radius = resources.getDimension(R.dimen.dp_27_5).coerceAtMost(min(width, height) / 2f)
        // Layers are composited in call order, so the amber layer lands on top of the red one.
        drawShadowLayer(canvas, width, height, radius, LayerSpec(R.dimen.dp_26, R.dimen.dp_3, redColor))
        drawShadowLayer(canvas, width, height, radius, LayerSpec(R.dimen.dp_8, R.dimen.dp_2, amberColor))
        cachedBitmap = bitmap
    }

    fun draw(canvas: Canvas) {
        cachedBitmap?.takeIf { !it.isRecycled }?.let {
            // The negative offset lets the glow spill shadowPadding pixels past each edge of the
            // view's own bounds.
            canvas.drawBitmap(it, -shadowPadding.toFloat(), -shadowPadding.toFloat(), paint)
        }
    }

    fun release() {
        cachedBitmap?.takeIf { !it.isRecycled }?.recycle()
        cachedBitmap = null
        lastKey = emptyList()
    }

    private fun drawShadowLayer(canvas: Canvas, width: Int, height: Int, radius: Float, spec: LayerSpec) {
        val resources = context.resources
        val spread = resources.getDimension(spec.spreadRes)
        // Each layer's shape is inset by its spread inside the padded area, so a larger spread
        // gives a smaller source rectangle.
        val contentRect = RectF(
            shadowPadding + spread,
            shadowPadding + spread,
            shadowPadding + width - spread,
            shadowPadding + height - spread
        )
        val bitmap = ShadowBitmapFactory.create(
            width + shadowPadding * 2,
            height + shadowPadding * 2,
            contentRect,
            GlassContactShadowSpec(
                (radius - spread).coerceAtLeast(0f),
                resources.getDimension(spec.blurRes),
                0f,
                spec.color
            )
        ) ?: return
        // The factory's bitmap matches the cached bitmap's size, so it is drawn at the origin; a
        // null result skips only this layer.
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        bitmap.recycle()
    }
}
