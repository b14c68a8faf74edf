package unnamed;

import kotlin.math.MathKt;

public final class FloatRounder {
    private FloatRounder() {
    }

    public static int round(float value) {
        return MathKt.roundToInt(value);
    }
}
