/*
 * Runs the cancel path of a CommonDialog when its cancel view is clicked. A click counts only when
 * ViewUtils2.acceptClick accepts it for the target view and debounce window. An accepted click
 * runs the dialog's cancelAction if one is set, then always dismisses the panel.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final View target;
    public final long debounceMillis;
    public final CommonDialog dialog;

    public CancelClickListener(View target, long debounceMillis, CommonDialog dialog) {
        super();
        this.target = target;
        this.debounceMillis = debounceMillis;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.target, this.debounceMillis)) {
            CommonDialog commonDialog = this.dialog;
            Function0 action = commonDialog.cancelAction;
            if (action != null) {
                action.invoke();
            }
            // Dismissal happens even when cancelAction is null, so a dialog with no cancel
            // callback still closes.
            commonDialog.dismissPanel();
        }
    }
}
