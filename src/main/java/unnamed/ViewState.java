/*
 * Mutable holder for a panel's listener, presenter, menu, views, saved bundle, position, size and
 * state flags, with no behavior of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewState {

        public PanelListener listener;
        public MenuPresenter presenter;
        public boolean isDirty, isOpen, isHidden;
        public int x, y, width, height;
        public boolean isSelected, isPinned;
        public Bundle savedState;
        public View anchorView, targetView;
        public AppCompatDecorView decorView;
        public MenuBuilder menuBuilder;
}
