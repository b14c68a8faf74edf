/*
 * Groups several unrelated helpers behind one class whose only state is the integer type code
 * fixed at construction. The code changes only the branch that k() takes when it reads values from
 * a reader. The companion object holds one prebuilt instance per type code, plus two SizeFlag
 * values. It also has static helpers that strip part of a response, compute an activity's window
 * bounds by reflection, build byte strings from hex or UTF-8 text, and filter out hop-by-hop HTTP
 * header names.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.util.Log
import android.view.DisplayCutout
import android.view.View
import java.lang.reflect.InvocationTargetException
import javax.net.ssl.SSLSocket

/**
 * Only k() reads type; every other override behaves the same for every instance.
 */
class SharedHandlers(@JvmField val type: Int) : at3, n30, uz1, xb0, h5, fl1, ck, mx3 {
    override fun h(): gj1 = throw IllegalStateException("not implemented")

    /**
     * Forwards straight to the target's own j(), while d() below does nothing.
     */
    override fun j(target: pl1) {
        target.j()
    }

    override fun d(target: pl1) {}

    /**
     * Picks a parsing path by type: 2 reads a color, 5 a scaled value, 7 a scaled value rounded to
     * the nearest integer, 12 and 13 points, and any other code a percentage pair.
     */
    override fun k(reader: mh1, scale: Float): Any? {
        return when (type) {
            2 -> {
                // When T() returns 1, a() is called before the values are read and m() after, so
                // the same components parse with or without that wrapping.
                val inArray = reader.T() == 1
                if (inArray) reader.a()
                var red = reader.D()
                var green = reader.D()
                var blue = reader.D()
                // Alpha is read only when T() returns 7; otherwise it defaults to 1.0.
                var alpha = if (reader.T() == 7) reader.D() else 1.0
                if (inArray) {
                    reader.m()
                }
                // Components given as fractions are scaled up to 0..255
                if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
                    red *= 255.0
                    green *= 255.0
                    blue *= 255.0
                    if (alpha <= 1.0) {
                        alpha *= 255.0
                    }
                }
                Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
            }
            5 -> uh1.d(reader) * scale
            7 -> Math.round(uh1.d(reader) * scale)
            12 -> uh1.b(reader, scale)
            // Accepts three token kinds. Tokens 1 and 3 both delegate to uh1.b, and 7 reads two
            // numbers directly; any other token throws with its name.
            13 -> {
                val token = reader.T()
                val position = if (token == 1) {
                    uh1.b(reader, scale)
                } else if (token == 3) {
                    uh1.b(reader, scale)
                } else if (token == 7) {
                    // Both numbers are scaled, and any further values are skipped with l0() while
                    // z() is true. This branch calls neither a() nor m().
                    PointF(reader.D().toFloat() * scale, reader.D().toFloat() * scale).also {
                        while (reader.z()) {
                            reader.l0()
                        }
                    }
                } else {
                    throw IllegalArgumentException("Cannot convert json to point. Next token is " + StringHelpers.tokenName(token))
                }
                position
            }
            else -> {
                // Reads x and y, skips any extra values, then divides each by 100 before scaling.
                // For example, 50 and 25 with scale 2 give 1.0 and 0.5.
                val inArray = reader.T() == 1
                if (inArray) reader.a()
                val x = reader.D().toFloat()
                val y = reader.D().toFloat()
                while (reader.z()) {
                    reader.l0()
                }
                if (inArray) reader.m()
                k13(x / 100.0f * scale, y / 100.0f * scale)
            }
        }
    }

    /**
     * These return fixed answers whatever the type: g 0, e 1, isEmpty true, and l and i false.
     */
    override fun g(): Float = 0.0f
    override fun e(): Float = 1.0f
    override fun isEmpty(): Boolean = true
    override fun l(builder: ez1): Boolean = false

    override fun a(builder: ez1, value: Boolean) {}
    override fun f(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun i(value: Float): Boolean = false

    override fun b(socket: SSLSocket): Boolean {
        // The match is a case-sensitive prefix test on the socket's runtime class name.
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.", false)
    }

    override fun c(socket: SSLSocket): oa3 {
        var socketClass: Class<*> = socket.javaClass
        // Walks up the superclass chain until a class with that simple name is found. If the chain
        // runs out at the top, it throws an AssertionError naming the socket's class.
        while (socketClass.simpleName != "OpenSSLSocketImpl") {
            socketClass = socketClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type ${socket.javaClass}")
        }
        return v9(socketClass)
    }

    // Adds the insets to the padding, swapping the side insets for right-to-left layouts
    override fun y(view: View, insets: u24, padding: nx3): u24 {
        // Padding fields map to setPaddingRelative as start a, top b, end c and bottom d. The
        // inset from a() is added to the bottom, and the padding object is changed in place.
        padding.d += insets.a()
        val isRtl = view.layoutDirection == 1
        val leftInset = insets.b()
        val rightInset = insets.c()
        // For example, in right-to-left with a left inset of 10 and a right inset of 30, start
        // grows by 30 and end by 10.
        padding.a += if (isRtl) rightInset else leftInset
        padding.c += if (isRtl) leftInset else rightInset
        view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d)
        return insets
    }

    companion object {
        const val NO_TYPE = 0

        /**
         * Each instance carries its type code. SIZE_TRUE and SIZE_FALSE are SizeFlag objects
         * rather than handlers, and no instance here uses NO_TYPE.
         */
        @JvmField val TYPE_1 = SharedHandlers(1)
        @JvmField val COLOR = SharedHandlers(2)
        @JvmField val TYPE_3 = SharedHandlers(3)
        @JvmField val TYPE_4 = SharedHandlers(4)
        @JvmField val FLOAT = SharedHandlers(5)
        @JvmField val TYPE_6 = SharedHandlers(6)
        @JvmField val ROUNDED_INT = SharedHandlers(7)
        @JvmField val TYPE_8 = SharedHandlers(8)
        @JvmField val TYPE_9 = SharedHandlers(9)
        @JvmField val TYPE_10 = SharedHandlers(10)
        @JvmField val SIZE_TRUE = SizeFlag(1)
        @JvmField val SIZE_FALSE = SizeFlag(0)
        @JvmField val POINT = SharedHandlers(12)
        @JvmField val LOOSE_POINT = SharedHandlers(13)
        @JvmField val TYPE_14 = SharedHandlers(14)
        @JvmField val TYPE_15 = SharedHandlers(15)
        @JvmField val TYPE_16 = SharedHandlers(16)
        @JvmField val TYPE_17 = SharedHandlers(17)

        @JvmStatic
        fun withoutBody(response: lx2?): lx2? {
            var result = response
            if (result != null && result.m != null) {
                val builder = result.m()
                builder.g = null
                result = builder.a()
            }
            return result
        }

        // Reads the window bounds through hidden configuration and display fields,
        // falling back to the display size when they are not reachable
        @JvmStatic
        fun computeWindowBounds(activity: Activity): Rect {
            val outRect = Rect()
            val configuration = activity.resources.configuration
            var cutout: DisplayCutout? = null
            try {
                // Multi-window mode takes the configuration's full bounds, otherwise its app
                // bounds. Any of the four reflection failures logs and falls back to the default
                // display's rect size.
                val field = Configuration::class.java.getDeclaredField("windowConfiguration")
                field.isAccessible = true
                val windowConfiguration = field.get(configuration)
                if (activity.isInMultiWindowMode) {
                    val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
                    outRect.set(bounds as Rect)
                } else {
                    val bounds = windowConfiguration.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfiguration)
                    outRect.set(bounds as Rect)
                }
            } catch (noSuchFieldException: NoSuchFieldException) {
                Log.w("ue0", noSuchFieldException)
                activity.windowManager.defaultDisplay.getRectSize(outRect)
            } catch (noSuchMethodException: NoSuchMethodException) {
                Log.w("ue0", noSuchMethodException)
                activity.windowManager.defaultDisplay.getRectSize(outRect)
            } catch (illegalAccessException: IllegalAccessException) {
                Log.w("ue0", illegalAccessException)
                activity.windowManager.defaultDisplay.getRectSize(outRect)
            } catch (invocationTargetException: InvocationTargetException) {
                Log.w("ue0", invocationTargetException)
                activity.windowManager.defaultDisplay.getRectSize(outRect)
            }
            val defaultDisplay = activity.windowManager.defaultDisplay
            val point = Point()
            defaultDisplay.getRealSize(point)
            // Outside multi-window mode, the bounds are grown by the navigation bar height on the
            // first side where that exactly reaches the real display edge. For example, with a
            // real height of 2400, bottom 2274 and a bar of 126, the bottom becomes 2400. Failing
            // the bottom and right checks, a left edge equal to the bar height is reset to 0.
            if (!activity.isInMultiWindowMode) {
                val resources = activity.resources
                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val navigationBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
                val extendedBottom = outRect.bottom + navigationBarHeight
                if (extendedBottom == point.y) {
                    outRect.bottom = extendedBottom
                } else {
                    val extendedRight = outRect.right + navigationBarHeight
                    if (extendedRight == point.x) {
                        outRect.right = extendedRight
                    } else {
                        if (outRect.left == navigationBarHeight) {
                            outRect.left = 0
                        }
                    }
                }
            }
            // This runs only if the bounds are still smaller than the real size. The cutout is
            // read through reflection, and any failure is logged and leaves cutout null, so no
            // further change is made.
            if ((outRect.width() < point.x || outRect.height() < point.y) && !activity.isInMultiWindowMode) {
                try {
                    val displayInfoConstructor = Class.forName("android.view.DisplayInfo").getConstructor()
                    displayInfoConstructor.isAccessible = true
                    val displayInfo = displayInfoConstructor.newInstance()
                    val getDisplayInfo = defaultDisplay.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                    getDisplayInfo.isAccessible = true
                    getDisplayInfo.invoke(defaultDisplay, displayInfo)
                    val cutoutField = displayInfo.javaClass.getDeclaredField("displayCutout")
                    cutoutField.isAccessible = true
                    val cutoutValue = cutoutField.get(displayInfo)
                    if (cutoutValue is DisplayCutout) {
                        cutout = cutoutValue
                    }
                } catch (classNotFoundException: ClassNotFoundException) {
                    Log.w("ue0", classNotFoundException)
                } catch (noSuchMethodException2: NoSuchMethodException) {
                    Log.w("ue0", noSuchMethodException2)
                } catch (noSuchFieldException2: NoSuchFieldException) {
                    Log.w("ue0", noSuchFieldException2)
                } catch (illegalAccessException2: IllegalAccessException) {
                    Log.w("ue0", illegalAccessException2)
                } catch (invocationTargetException2: InvocationTargetException) {
                    Log.w("ue0", invocationTargetException2)
                } catch (instantiationException: InstantiationException) {
                    Log.w("ue0", instantiationException)
                }
                if (cutout != null) {
                    // Each side snaps to the display edge only when its gap equals that side's
                    // safe inset. For example, top 80 with a safe top inset of 80 becomes 0.
                    if (outRect.left == cutout.safeInsetLeft) {
                        outRect.left = 0
                    }
                    if (point.x - outRect.right == cutout.safeInsetRight) {
                        outRect.right += cutout.safeInsetRight
                    }
                    if (outRect.top == cutout.safeInsetTop) {
                        outRect.top = 0
                    }
                    if (point.y - outRect.bottom == cutout.safeInsetBottom) {
                        outRect.bottom += cutout.safeInsetBottom
                    }
                }
            }
            return outRect
        }

        @JvmStatic
        fun fromHex(name: String): kq {
            // Odd lengths throw; an empty string yields an empty byte array.
            if (name.length % 2 == 0) {
                val bytes = ByteArray(name.length / 2) { index ->
                    val high = ls3.e(name[index * 2])
                    val low = ls3.e(name[index * 2 + 1])
                    ((high shl 4) + low).toByte()
                }
                return kq(bytes)
            }
            throw IllegalArgumentException("Unexpected hex string: $name")
        }

        @JvmStatic
        fun fromUtf8(name: String): kq {
            val byteString = kq(name.toByteArray(Charsets.UTF_8))
            // Keeps the given string in b next to its UTF-8 bytes.
            byteString.b = name
            return byteString
        }

        @JvmStatic
        fun isEndToEndHeader(maxLength: String): Boolean {
            // Returns false for the eight listed hop-by-hop names, compared ignoring case, and
            // true for anything else. So "keep-alive" gives false and "Content-Type" gives true.
            return !maxLength.equals("Connection", ignoreCase = true) && !maxLength.equals("Keep-Alive", ignoreCase = true) && !maxLength.equals("Proxy-Authenticate", ignoreCase = true) && !maxLength.equals("Proxy-Authorization", ignoreCase = true) && !maxLength.equals("TE", ignoreCase = true) && !maxLength.equals("Trailers", ignoreCase = true) && !maxLength.equals("Transfer-Encoding", ignoreCase = true) && !maxLength.equals("Upgrade", ignoreCase = true)
        }
    }
}
