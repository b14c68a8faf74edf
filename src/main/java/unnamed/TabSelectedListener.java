package unnamed;

import com.zalsavex.app.ui.MainActivity;

/**
 * Bottom bar selection callbacks chosen by kind: 3 hands MainActivity's selected item on to its
 * tab select listener.
 */
public final class TabSelectedListener implements BiInvoker {
    public final int kind;
    public final Object target;

    public TabSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object index, Object item) {
        switch (kind) {
            case 3:
                return ((MainActivity) target).tabSelectListener.invoke(item);
            default:
                throw new IllegalStateException("TabSelectedListener kind " + kind);
        }
    }

    @Override
    public int getArity() {
        return 2;
    }
}
