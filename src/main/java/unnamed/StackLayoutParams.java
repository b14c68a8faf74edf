/*
 * Margin-aware layout params with three constructors: an explicit width and height, attributes
 * from XML inflation, or copying another params object.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class StackLayoutParams extends ViewGroup.MarginLayoutParams {
    public StackLayoutParams(int width, int height) {
        super(width, height);
    }

    public StackLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StackLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
