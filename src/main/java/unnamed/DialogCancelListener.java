/*
 * One cancel listener serving three cases chosen by switchId. Ids 0 and 1 dismiss the dialog and
 * cancel the primary or secondary switch of a SwitchPanel target; any other id forwards the cancel
 * to a BaseDialogFragment target.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Must agree with the target's type: 0 and 1 need a SwitchPanel, and anything else needs a
     * BaseDialogFragment, or the cast in onCancel throws.
     */
    public final int switchId;
    public final Object target;

    public DialogCancelListener(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final void onCancel( final DialogInterface dialogInterface) {
        int id = switchId;
        Object target = this.target;
        switch (id) {
            case 0:
                dialogInterface.dismiss();
                SwitchPanel.cancelSwitch(((SwitchPanel) target).primarySwitch);
                return;
            case 1:
                dialogInterface.dismiss();
                SwitchPanel.cancelSwitch(((SwitchPanel) target).secondarySwitch);
                return;
            default:
                // The fragment's own dialog is used rather than the interface passed in, and
                // nothing happens when that dialog is null.
                BaseDialogFragment fragment = (BaseDialogFragment) target;
                Dialog dialog = fragment.dialog;
                if (dialog != null) {
                    fragment.onCancel(dialog);
                }
                return;
        }
    }

}
