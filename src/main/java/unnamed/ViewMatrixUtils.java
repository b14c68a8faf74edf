/*
 * Builds the matrix that maps a view's local coordinates into those of an ancestor
 * CoordinatorLayout.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewMatrixUtils {
    public static final ThreadLocal matrixPool = new ThreadLocal();
    public static final ThreadLocal rectPool = new ThreadLocal();

    public static void computeDescendantMatrix(CoordinatorLayout parent, View view, Matrix outMatrix) {
        ViewParent vp = view.getParent();
        // Ancestors are handled first, then each intermediate parent's scroll is subtracted; a
        // view at left 10 inside a parent at left 30 scrolled by 5 maps local x 0 to 35.
        if ((vp instanceof View) && vp != parent) {
            View vpv = (View) vp;
            computeDescendantMatrix(parent, vpv, outMatrix);
            outMatrix.preTranslate(-vpv.getScrollX(), -vpv.getScrollY());
        }
        // Steps are pre-multiplied, so outMatrix must start as identity or as the caller's base
        // transform.
        outMatrix.preTranslate(view.getLeft(), view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            outMatrix.preConcat(viewMatrix);
        }
    }
}
