package unnamed;

import com.zalsavex.app.ui.navigation.GlassBottomNavigationView;

/**
 * Posted tasks chosen by kind, each fixing the type of its target: 13 is the bottom bar's long
 * press on the selected tab, which starts the drag.
 */
public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13:
                ((GlassBottomNavigationView) target).startDrag();
                return;
            default:
                throw new IllegalStateException("TaskRunnable3 kind " + kind);
        }
    }
}
