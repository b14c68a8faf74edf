/*
 * Interpolates progress between evenly spaced table samples, clamping to 0 and 1; the table needs
 * at least two entries.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {

	public final float[] table;
	public final float step;

	public TableInterpolator(float[] table) {
		this.table = table;
		this.step = 1.0f / (table.length - 1);
	}

	@Override
	public final float getInterpolation(float input) {
		if (input >= 1.0f) return 1.0f;
		if (input <= 0.0f) return 0.0f;
		float[] localTable = table;
		int lastIndex = localTable.length - 1;
		// Capped at length minus 2 so that idx + 1 stays in range; with 5 entries (step 0.25),
		// input 0.6 gives idx 2 and fraction 0.4.
		int idx = Math.min((int) (lastIndex * input), lastIndex - 1);
		float stepLocal = step;
		float base = localTable[idx];
		return zf2.d(localTable[idx + 1], base, (input - idx * stepLocal) / stepLocal, base);
	}
}
