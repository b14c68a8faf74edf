/*
 * Fetches an installed app's icon by package name on the IO dispatcher. It shows the icon in the
 * ImageView through Glide, center-cropped with rounded corners. When the lookup fails, it clears
 * the image instead.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 异步加载头像并更新 ImageView。
 *
 * @param imageView 目标 ImageView。
 * @param roundingRadius 圆角半径。
 * @param packageName 包名。
 */
suspend fun loadAvatarCoroutine(
    imageView: ImageView,
    roundingRadius: Int,
    appContext: Context,
    packageName: String
) {
    val drawable: Drawable? = withContext(Dispatchers.IO) {
        // runCatching turns any lookup failure, such as an unknown package, into null.
        runCatching { appContext.packageManager.getApplicationIcon(packageName) }.getOrNull()
    }
    // 视图已脱离窗口时不再更新
    if (!imageView.isAttachedToWindow) {
        return
    }
    if (drawable != null) {
        // The drawable is already in memory, so disk caching is turned off.
        Glide.with(imageView)
            .asDrawable()
            .load(drawable)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .transform(CenterCrop(), RoundedCorners(roundingRadius))
            .into(imageView)
        return
    }
    // Clears the view so it does not keep an earlier image.
    imageView.setImageDrawable(null)
}
