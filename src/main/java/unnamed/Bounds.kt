/*
 * Holds a copy of a Rect's four edges as a value object. The constructor copies the fields and
 * toRect builds a new Rect from them. equals, hashCode and toString all use the same four edges,
 * so equal bounds also hash alike.
 */
package unnamed

import android.graphics.Rect

class Bounds {
    val left: Int
    val top: Int
    val right: Int
    val bottom: Int

    constructor(rect: Rect) {
        left = rect.left
        top = rect.top
        right = rect.right
        bottom = rect.bottom
    }

    fun toRect(): Rect {
        return Rect(left, top, right, bottom)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (Bounds::class.java != obj?.javaClass) {
            return false
        }

        val other = obj as Bounds
        if (left != other.left) {
            return false
        }
        if (top != other.top) {
            return false
        }
        if (right != other.right) {
            return false
        }
        return bottom == other.bottom
    }

    /**
     * The edges are folded left to right with multiplier 31; e.g. (1,2,3,4) gives
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        return sb.append(Bounds::class.java.getSimpleName()).append(" { [").append(left).append(',')
            .append(top).append(',').append(right).append(',').append(bottom).append("] }").toString()
    }
}
