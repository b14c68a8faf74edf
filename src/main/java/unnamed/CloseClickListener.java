/*
 * Handles the dialog's close button: when ViewUtils2.acceptClick allows the click for this view
 * and interval, it dismisses the panel, which also marks the dialog as closing.
 */
package unnamed;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final View clickedView;
    public final long interval;
    public final AccelerationModeDialog dialog;

    public CloseClickListener(View view, long j, AccelerationModeDialog accelerationModeDialog) {
        this.clickedView = view;
        this.interval = j;
        this.dialog = accelerationModeDialog;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.clickedView, this.interval)) {
            view.getClass();
            this.dialog.dismissPanel();
        }
    }
}
