package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function0;

/**
 * Closes what it was given on a click: an activity finishes, a dialog is dismissed, a Function0 is
 * invoked. The kind tells the call sites apart; the target decides what closing means.
 */
public final class ClickDismissListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        if (target instanceof Function0) {
            ((Function0<?>) target).invoke();
        } else if (target instanceof DialogFragment) {
            ((DialogFragment) target).dismiss();
        } else if (target instanceof Dialog) {
            ((Dialog) target).dismiss();
        } else if (target instanceof Activity) {
            ((Activity) target).finish();
        }
    }
}
