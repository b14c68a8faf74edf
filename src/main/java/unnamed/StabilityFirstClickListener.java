/*
 * Handles the stability first option: when ViewUtils2.acceptClick allows the click for this view
 * and interval, it submits STABILITY_FIRST through the dialog, which posts the mode as a fragment
 * result unless the dialog is already closing.
 */
package unnamed;

import android.view.View;

public final class StabilityFirstClickListener implements View.OnClickListener {
    public final View clickedView;
    public final long interval;
    public final AccelerationModeDialog dialog;

    public StabilityFirstClickListener(View view, long j, AccelerationModeDialog accelerationModeDialog) {
        this.clickedView = view;
        this.interval = j;
        this.dialog = accelerationModeDialog;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.clickedView, this.interval)) {
            view.getClass();
            AccelerationModeDialog._access$submit(this.dialog, AccelerationMode.STABILITY_FIRST);
        }
    }
}
