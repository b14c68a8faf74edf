/*
 * Computes pixel widths for a row of rank-category tabs. The measured width is first shared
 * equally. If any tab's share is below its minimum, every tab takes the larger of its share and
 * its minimum. The result has one entry per minimum; an empty list yields an empty result, and a
 * negative total counts as zero.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class TabWidthCalculator {

	public static final List<Integer> calculateRankCategoryTabWidthsPx(int totalMeasuredWidthPx, List<Integer> minTabWidthsPx) {
		int availableWidthPx;
		minTabWidthsPx.getClass();
		if (totalMeasuredWidthPx >= 0) {
			availableWidthPx = totalMeasuredWidthPx;
		} else {
			availableWidthPx = 0;
		}
		if (minTabWidthsPx.isEmpty()) {
			return EmptyList.INSTANCE;
		}
		// Split the width evenly; the first tabs take the remainder one pixel each.
		int baseWidth = availableWidthPx / minTabWidthsPx.size();
		// Example: 10 px over 3 tabs gives base 3 and remainder 1, so the widths are 4, 3, 3.
		int remainder = availableWidthPx % minTabWidthsPx.size();
		Iterable indices = CollectionsKt.getIndices(minTabWidthsPx);
		ArrayList<Integer> tabWeightsPx = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
		Iterator indexIterator = indices.iterator();

		while (indexIterator.hasNext()) {
			int it = ((IntIterator) indexIterator).nextInt();
			tabWeightsPx.add(baseWidth + (it < remainder ? 1 : 0));
		}

		Iterable checkIndices = CollectionsKt.getIndices(minTabWidthsPx);
		if (checkIndices instanceof Collection && ((Collection) checkIndices).isEmpty()) {
			return tabWeightsPx;
		} else {
			Iterator checkIterator = checkIndices.iterator();

			int i;
			// Stops at the first tab whose minimum exceeds its share; if no such tab exists, the
			// equal split is returned as is.
			do {
				if (!checkIterator.hasNext()) {
					return tabWeightsPx;
				}

				i = ((IntIterator) checkIterator).nextInt();
			} while (((Number) minTabWidthsPx.get(i)).intValue() <= ((Number) tabWeightsPx.get(i)).intValue());

			// Some tab is narrower than its minimum: widen every tab to at least its minimum.
			Iterable maxIndices = CollectionsKt.getIndices(minTabWidthsPx);
			ArrayList<Integer> widenedWidthsPx = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(maxIndices, 10));
			indexIterator = maxIndices.iterator();

			// The total can exceed the measured width. For example, shares 4, 3, 3 with minimums
			// 5, 2, 2 become 5, 3, 3, which is 11 px.
			while (indexIterator.hasNext()) {
				int it = ((IntIterator) indexIterator).nextInt();
				int min = ((Number) minTabWidthsPx.get(it)).intValue();
				int weightPx = ((Number) tabWeightsPx.get(it)).intValue();
				widenedWidthsPx.add(Math.max(min, weightPx));
			}

			return widenedWidthsPx;
		}
	}
}
