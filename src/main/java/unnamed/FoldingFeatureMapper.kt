/*
 * Converts window-layout display features into HardwareFoldingFeature values, keeping only folding
 * features with a known type and state whose bounds span the current window along exactly one
 * side. mapWindowLayout drops non-folding features and any feature that mapFoldingFeature rejects,
 * so the FoldingInfoList may be empty. The window size comes from WindowMetrics on API 30+, from a
 * reflective read of the configuration's windowConfiguration bounds on API 29, from
 * WindowBoundsCompat on API 28 or after that reflection fails, and from the display size adjusted
 * for the navigation bar below that.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.Display
import androidx.window.extensions.layout.FoldingFeature
import androidx.window.extensions.layout.WindowLayoutInfo
import java.lang.reflect.InvocationTargetException
import java.util.Objects

object FoldingFeatureMapper {
    @JvmStatic
    fun mapWindowLayout(activity: Activity, size: WindowLayoutInfo): FoldingInfoList =
        FoldingInfoList(size.displayFeatures.mapNotNull {
            if (it is FoldingFeature) mapFoldingFeature(activity, it) else null
        })

    @JvmStatic
    fun mapFoldingFeature(activity: Activity, feature: FoldingFeature): HardwareFoldingFeature? {
        // Type 1 maps to vertical and 2 to horizontal; any other type rejects the feature.
        val orientation = when (feature.type) {
            1 -> FoldingOrientation.VERTICAL
            2 -> FoldingOrientation.HORIZONTAL
            else -> return null
        }
        // Any state other than 1 or 2 also returns null.
        val state = when (feature.state) {
            1 -> FoldingState.FLAT
            2 -> FoldingState.HALF_OPENED
            else -> return null
        }
        val rect = feature.bounds
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom

        // Window bounds
        val windowBounds = if (Build.VERSION.SDK_INT >= 30) {
            activity.windowManager.currentWindowMetrics.bounds
        } else {
            var mAppDisplayBounds: Rect? = null
            if (Build.VERSION.SDK_INT >= 29) {
                val configuration: Configuration = activity.resources.configuration
                // Each reflection failure is only logged, which leaves mAppDisplayBounds null so
                // the WindowBoundsCompat fallback below fills it.
                try {
                    val mWindowConfigurationField =
                        Configuration::class.java.getDeclaredField("windowConfiguration")
                    mWindowConfigurationField.isAccessible = true
                    val mWindowConfiguration = mWindowConfigurationField[configuration]

                    // Get the Window's bounds
                    val getBoundsMethod = mWindowConfiguration.javaClass.getDeclaredMethod("getBounds")
                    val appDisplayBounds = getBoundsMethod.invoke(mWindowConfiguration)
                        ?: throw NullPointerException("null cannot be cast to non-null type android.graphics.Rect")
                    // Copies the returned Rect so the configuration's own object is not shared.
                    mAppDisplayBounds = Rect(appDisplayBounds as Rect)
                } catch (ex: NoSuchFieldException) {
                    Log.w("ue0", ex)
                } catch (ex: NoSuchMethodException) {
                    Log.w("ue0", ex)
                } catch (ex: IllegalAccessException) {
                    Log.w("ue0", ex)
                } catch (ex: InvocationTargetException) {
                    Log.w("ue0", ex)
                }
                if (mAppDisplayBounds == null) {
                    mAppDisplayBounds = WindowBoundsCompat.getAppDisplayBounds(activity)
                }
            } else if (Build.VERSION.SDK_INT >= 28) {
                mAppDisplayBounds = WindowBoundsCompat.getAppDisplayBounds(activity)
            } else {
                // Below API 28, the bounds start from the display's rect size. Outside
                // multi-window mode, the navigation bar height is added back on the edge where
                // that makes the size reach the real display size.
                mAppDisplayBounds = Rect()
                val display: Display = activity.windowManager.defaultDisplay
                display.getRectSize(mAppDisplayBounds)
                if (!activity.isInMultiWindowMode) {
                    val currentDisplay = Point()
                    display.getRealSize(currentDisplay)
                    val resources = activity.resources
                    val navigationBarId =
                        resources.getIdentifier(
                            "navigation_bar_height",
                            "dimen",
                            "android"
                        )
                    val navigationBarHeight: Int =
                        if (navigationBarId > 0) {
                            resources.getDimensionPixelSize(navigationBarId)
                        } else {
                            0
                        }
                    // For example, with rect bottom 1794, bar 126 and real height 1920, 1794+126
                    // matches, so bottom becomes 1920. Otherwise the right edge is checked the
                    // same way.
                    if (mAppDisplayBounds.bottom + navigationBarHeight == currentDisplay.y) {
                        mAppDisplayBounds.bottom += navigationBarHeight
                    } else if (mAppDisplayBounds.right + navigationBarHeight == currentDisplay.x) {
                        mAppDisplayBounds.right += navigationBarHeight
                    }
                }
            }
            Rect(
                mAppDisplayBounds.left, mAppDisplayBounds.top,
                mAppDisplayBounds.right, mAppDisplayBounds.bottom
            )
        }
        // Validate bounds
        if (((bottom - top == 0) && (right - left == 0)) ||
            ((right - left != windowBounds.width()) && (bottom - top != windowBounds.height())) ||
            ((right - left < windowBounds.width()) && (bottom - top < windowBounds.height())) ||
            ((right - left == windowBounds.width()) && (bottom - top == windowBounds.height()))
        ) {
            // Feature does not span the window along exactly one side
            return null
        }
        // Reaching here means the feature is not empty, matches the window width or height
        // exactly, is not smaller in both, and does not cover the whole window. For example, in a
        // 1080x2000 window, bounds 0,1000,1080,1000 pass.
        val bounds =
            Bounds(Objects.requireNonNull(feature.bounds))
        return HardwareFoldingFeature(
            bounds,
            orientation,
            state
        )
    }
}
