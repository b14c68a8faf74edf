/*
 * Runs the confirm path of a bottom-panel dialog once ViewUtils2.acceptClick accepts the click for
 * the target and debounce window. For a CommonDialog it first calls the dialog's confirmAction, if
 * set, with a null argument. Every dialog type is then dismissed, whatever its type or action.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.view.View;

/**
 * 确认按钮点击监听器
 * 带防抖功能
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final View target;
    public final long debounceMillis;
    public final BaseBottomPanelDialog<?> dialog;

    public ConfirmClickListener(View target, long debounceMillis, BaseBottomPanelDialog<?> dialog) {
        super();
        this.target = target;
        this.debounceMillis = debounceMillis;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.target, this.debounceMillis)) {
            if (this.dialog instanceof CommonDialog) {
                CommonDialog commonDialog = (CommonDialog) this.dialog;
                Function1 action = commonDialog.confirmAction;
                if (action != null) {
                    // The confirm callback takes one argument, and this click always passes null
                    // to it.
                    action.invoke(null);
                }
            }
            // Other dialogs (TeamLeaderRuleDialog) only dismiss the panel.
            this.dialog.dismissPanel();
        }
    }
}
