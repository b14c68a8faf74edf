/*
 * Shows a bottom panel with three acceleration modes and reports the one the user picks.
 * newInstance stores the current mode's storage key in the arguments, initView marks that option
 * selected and wires the listeners, and a pick posts the chosen key to the parent FragmentManager
 * under REQUEST_KEY, then dismisses. The isClosing flag is shared by submit, dismissPanel and
 * initView and is kept across recreation, so the panel sends at most one result before it closes.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalsavex.app.databinding.DialogAccelerationModeSelectBinding;

public final class AccelerationModeDialog extends BaseBottomPanelDialog<DialogAccelerationModeSelectBinding> {

    public static final Companion Companion = new Companion(null);

    public static final String REQUEST_KEY = "me_acceleration_mode_dialog";
    /**
     * Used both as the argument key for the starting mode and as the key for the result bundle.
     */
    public static final String RESULT_MODE_KEY = "accelerationMode";

    /**
     * Set by the first submit or dismiss and restored in onCreate; once true, later picks are
     * ignored.
     */
    public boolean isClosing;

    public AccelerationModeDialog() {
        // These values equal Android's MATCH_PARENT, WRAP_CONTENT and Gravity.BOTTOM constants.
        setMWidth(-1);
        setMHeight(-2);
        setMGravity(80);
        setMAnimType(BaseBottomPanelDialog.AnimType.BOTTOM);
    }

    public static final void _access$submit(AccelerationModeDialog dialog, AccelerationMode mode) {
        // A second tap, even on another option, returns here, so only the first pick is posted.
        if (dialog.isClosing) {
            return;
        }
        dialog.isClosing = true;
        // Highlights the chosen option before the result is posted and the panel closes.
        dialog.updateSelection(mode);
        FragmentManager parentFragmentManager = dialog.getParentFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_MODE_KEY, mode.getStorageKey());
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundle);
        dialog.dismissPanel();
    }

    @Override
    public void initView() {
        DialogAccelerationModeSelectBinding dialogAccelerationModeSelectBinding = getBinding();
        if (dialogAccelerationModeSelectBinding == null) {
            return;
        }
        // A panel rebuilt from saved state after closing began dismisses itself instead of
        // becoming live again.
        if (isClosing) {
            dismissPanel();
            return;
        }
        // With no arguments the key is null and is passed to fromStorageKey as null.
        updateSelection(AccelerationMode.Companion.fromStorageKey(getArguments() != null ? getArguments().getString(RESULT_MODE_KEY) : null));
        View view = dialogAccelerationModeSelectBinding.btnClose;
        view.setOnClickListener(new CloseClickListener(view, 300L, this));
        View view2 = dialogAccelerationModeSelectBinding.optionSmartMatch;
        view2.setOnClickListener(new SmartMatchClickListener(view2, 300L, this));
        View view3 = dialogAccelerationModeSelectBinding.optionStabilityFirst;
        view3.setOnClickListener(new StabilityFirstClickListener(view3, 300L, this));
        View view4 = dialogAccelerationModeSelectBinding.optionEsports;
        view4.setOnClickListener(new EsportsClickListener(view4, 300L, this));
    }

    @Override
    public DialogAccelerationModeSelectBinding loadViewBinding(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        DialogAccelerationModeSelectBinding dialogAccelerationModeSelectBindingInflate = DialogAccelerationModeSelectBinding.inflate(layoutInflater, frameLayout, true);
        dialogAccelerationModeSelectBindingInflate.getClass();
        return dialogAccelerationModeSelectBindingInflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the "closing" key that onSaveInstanceState writes; with no saved state it
        // starts false.
        this.isClosing = savedInstanceState != null ? savedInstanceState.getBoolean("closing") : false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        outState.putBoolean("closing", this.isClosing);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void dismissPanel() {
        // Set before the parent dismiss so a click arriving during the close is ignored by submit.
        this.isClosing = true;
        super.dismissPanel();
    }

    public final void updateSelection(AccelerationMode mode) {
        DialogAccelerationModeSelectBinding dialogAccelerationModeSelectBinding = getBinding();
        if (dialogAccelerationModeSelectBinding == null) {
            return;
        }
        // Marks exactly one option when the mode is one of the three; any other value, null
        // included, clears all three.
        dialogAccelerationModeSelectBinding.optionSmartMatch.setSelected(mode == AccelerationMode.SMART_MATCH);
        dialogAccelerationModeSelectBinding.optionStabilityFirst.setSelected(mode == AccelerationMode.STABILITY_FIRST);
        dialogAccelerationModeSelectBinding.optionEsports.setSelected(mode == AccelerationMode.ESPORTS);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final AccelerationModeDialog newInstance(AccelerationMode mode) {
            AccelerationModeDialog accelerationModeDialog = new AccelerationModeDialog();
            Bundle bundle = new Bundle();
            // A null mode stores a null key, which initView later passes to fromStorageKey.
            bundle.putString(AccelerationModeDialog.RESULT_MODE_KEY, mode != null ? mode.getStorageKey() : null);
            accelerationModeDialog.setArguments(bundle);
            return accelerationModeDialog;
        }
    }
}
