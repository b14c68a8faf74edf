/*
 * Corner size that scales with the shorter side of the given bounds by a fixed fraction.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * 按区域宽高中较小值的比例计算的圆角大小。
 */
public final class PercentCornerSize implements CornerSizeProvider {

    public final float percent;

    public PercentCornerSize(float f) {
        this.percent = f;
    }

    @Override // unnamed.CornerSizeProvider
    public final float getCornerSize(RectF rectF) {
        // For example, percent 0.5 on a 200 by 100 rect gives 100 times 0.5, which is 50.
        return Math.min(rectF.width(), rectF.height()) * this.percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        // Exact float comparison; hashCode hashes the same single field, so equal objects hash
        // alike.
        return this.percent == ((PercentCornerSize) obj).percent;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Truncates percent times 100 to an int, so 0.125 prints as 12%.
        sb.append((int) (this.percent * 100.0f));
        sb.append("%");
        return sb.toString();
    }
}
