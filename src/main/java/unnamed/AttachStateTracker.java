/*
 * Ties a DialogSheetPresenter's sheet controller to the attach state of a view. Attaching sets the
 * presenter's restartOnStart flag and starts the controller if there is one. Detaching releases
 * the presenter only while that flag is set.
 */
package unnamed;

import android.view.View;

public final class AttachStateTracker implements android.view.View.OnAttachStateChangeListener {
    public final DialogSheetPresenter tracker;

    public AttachStateTracker(DialogSheetPresenter tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // getClass() is used only as a null check: a null view throws NullPointerException here.
        v.getClass();
        DialogSheetPresenter tracker = this.tracker;
        // The flag is set even when there is no controller, so a later detach still releases the
        // presenter.
        tracker.restartOnStart = true;
        PanelController sheetButtonHandler = tracker.sheetController;
        if (sheetButtonHandler == null) {
            return;
        }
        sheetButtonHandler.start();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.getClass();
        DialogSheetPresenter tracker = this.tracker;
        // While restartOnStart is false, detaching does nothing.
        if (!tracker.restartOnStart) {
            return;
        }
        DialogSheetPresenter._access$release(tracker);
    }
}
