/*
 * Contract for something that can be dismissed, expanded, activated, reset, animated and asked for
 * its views.
 */
package unnamed;

import android.animation.AnimatorSet;

import java.util.List;

public interface VisibilityController {
    void dismiss();


    void setExpanded(boolean value);

    AnimatorSet createAnimator(boolean z);

    void setActive(boolean z);

    void reset();

    List getViews(boolean z);
}
