package unnamed;

import androidx.fragment.app.Fragment;

import com.zalsavex.app.R;
import com.zalsavex.app.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.function.Supplier;

/**
 * MainActivity's actions: 0 refreshes the scroll paddings after the navigation bar's bounds
 * change; 1 to 4 make the Home, Games, Member and Me tab fragments (after recreation, take the
 * restored ones); 5 shows again, after recreation, the tab fragment the container still holds
 * (Home when it holds none).
 */
public final class MainActivityAction implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                for (Object handle : activity.paddingHandles) {
                    ((BottomScrollPadding) handle).refresh();
                }
                return Unit.INSTANCE;
            case 1:
                return restoredOr(HomeFragment.class, HomeFragment::new);
            case 2:
                return restoredOr(GameFragment.class, GameFragment::new);
            case 3:
                return restoredOr(MemberPurchaseFragment.class, MemberPurchaseFragment::new);
            case 4:
                return restoredOr(MeFragment.class, MeFragment::new);
            default:
                Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (!fragment.isHidden() && fragment instanceof BaseBindingFragment) {
                        shown = fragment;
                    }
                }
                activity.showFragment(shown instanceof BaseBindingFragment
                        ? (BaseBindingFragment) shown : (BaseBindingFragment) activity.lazyHomeFragment.getValue());
                return Unit.INSTANCE;
        }
    }

    /** The tab fragment of this type the system restored with the recreated activity, else a new one. */
    private Fragment restoredOr(Class<? extends Fragment> type, Supplier<Fragment> make) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        return make.get();
    }
}
