/*
 * Registers each chip by view id in the group's CheckableRegistry, so an id must exist before the
 * chip is stored; children of other parents and non-chip views skip the registry but still reach
 * the delegate.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Updates the chip group's internal mappings when chips are added and removed, then forwards
 * the event to an optional delegate listener.
 */
public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;
    public ViewGroup.OnHierarchyChangeListener delegate;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ChipGroup chipGroup = this.chipGroup;
        if (parent == chipGroup && (child instanceof Chip)) {
            // The registry keys chips by view id, so a chip without one gets a generated id before
            // it is stored.
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }

            int id = child.getId();
            CheckableRegistry state = chipGroup.checkableGroup;
            Chip chip = (Chip) child;
            state.checkables.put(id, chip);
            // A chip that is already checked when added is recorded through checkInternal, so the
            // group's checked set matches it from the start.
            if (chip.isChecked()) {
                state.checkInternal(chip);
            }

            chip.setInternalOnCheckedChangeListener(new CheckedChangeCallback(12, state));
        }
        ViewGroup.OnHierarchyChangeListener listener = delegate;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        ChipGroup chipGroup = this.chipGroup;
        if (parent == chipGroup && (child instanceof Chip)) {
            CheckableRegistry state = chipGroup.checkableGroup;
            Chip chip = (Chip) child;
            state.getClass();
            // Clearing the internal listener first stops the removed chip from reporting checks
            // into the registry; it is then dropped from both the chip map and the checked ids.
            chip.setInternalOnCheckedChangeListener(null);
            state.checkables.remove(chip.getId());
            state.checkedIds.remove(chip.getId());
        }
        ViewGroup.OnHierarchyChangeListener listener = delegate;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
