package unnamed;

import android.view.View;

/**
 * 确认按钮点击监听器
 * 带防抖功能
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final View targetView;
    public final long debounceMillis;
    public final TeamLeaderRuleDialog dialog;

    public ConfirmClickListener(View view, long interval, TeamLeaderRuleDialog dialog) {
        this.targetView = view;
        this.debounceMillis = interval;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses the panel only when ViewUtils2.acceptClick admits the click for this view and
        // interval.
        if (ViewUtils2.acceptClick(this.targetView, this.debounceMillis)) {
            this.dialog.dismissPanel();
        }
    }
}
