/*
 * Turns a bottom-bar selection into a tab change. For kind 7 the target is the MainActivity and
 * the argument is the selected GlassBottomNavItem. The item's id picks one of the activity's four
 * lazy fragments to hand to showFragment.
 */
package unnamed;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks chosen by kind: 7 shows the MainActivity tab of the selected bottom bar
 * item (Home, Games, Member or Me).
 */
public final class BranchingFunction implements Function1 {
    public final int kind;
    public final Object target;

    public BranchingFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object argument) {
        switch (kind) {
            case 7: {
                MainActivity activity = (MainActivity) target;
                int id = ((GlassBottomNavItem) argument).getId();
                kotlin.Lazy tab;
                if (id == R.id.nav_home) {
                    tab = activity.lazyHomeFragment;
                } else if (id == R.id.nav_game) {
                    tab = activity.lazyGameFragment;
                } else if (id == R.id.nav_member) {
                    tab = activity.lazyMemberFragment;
                } else if (id == R.id.nav_me) {
                    tab = activity.lazyMeFragment;
                } else {
                    // An id outside the four tabs changes nothing and still returns Unit.
                    return Unit.INSTANCE;
                }
                // getValue builds the tab's fragment on its first selection and returns that same
                // fragment afterwards.
                activity.showFragment((BaseBindingFragment) tab.getValue());
                return Unit.INSTANCE;
            }
            default:
                // Any other kind has no branch here, so it fails at once.
                throw new IllegalStateException("BranchingFunction kind " + kind);
        }
    }
}
