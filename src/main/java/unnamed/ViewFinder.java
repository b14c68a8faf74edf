package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Helper bag: the generated binding's child lookup.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
