/*
 * Click handler for the game picker's close button: a click that passes the debounce check hides
 * the search field's soft keyboard and then dismisses the panel.
 */
package unnamed;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalsavex.app.databinding.DialogGroupGameSelectBinding;

public final class DebouncedClickListener implements View.OnClickListener {
    public final View $this_setDebouncedOnClickListener;
    public final long val$debounceMs;
    public final DialogGroupGameSelectBinding $this_with;
    public final GroupGameSelectDialog dialog;

    public DebouncedClickListener(View view, long debounceMs, DialogGroupGameSelectBinding binding, GroupGameSelectDialog dialog) {
        this.$this_setDebouncedOnClickListener = view;
        this.val$debounceMs = debounceMs;
        this.$this_with = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // acceptClick decides on the view and the debounce window, which is 300 ms where the
        // dialog creates this listener. A rejected click does nothing at all.
        if (ViewUtils2.acceptClick(this.$this_setDebouncedOnClickListener, this.val$debounceMs)) {
            it.getClass();
            KeyboardUtils.hideSoftInput(this.$this_with.etSearchGame);
            dialog.dismissPanel();
        }
    }
}
