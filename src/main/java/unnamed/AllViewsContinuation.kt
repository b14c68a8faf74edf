/*
 * Yields the root view, then only its direct children when it is a ViewGroup, never deeper
 * descendants.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

fun AllViewsContinuation(root: View): Sequence<View> = sequence {
	yield(root)
	if (root is ViewGroup) {
		yieldAll(root.children)
	}
}
