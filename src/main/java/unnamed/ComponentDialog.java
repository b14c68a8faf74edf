/*
 * Turns a plain Dialog into a lifecycle owner, saved-state registry owner and back-press
 * dispatcher owner. Each content setter first tags the window's decor view with this dialog, so
 * views that look up through the view tree find these owners. Dialog callbacks drive a lazily
 * created lifecycle tracker: onCreate restores saved state and reports creation, onStart reports
 * resume, and onStop reports destroy and drops the tracker. Back presses go through the
 * dispatcher, which on API 33 and above is also bound to the window's OnBackInvokedDispatcher.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.runtime.R;

public class ComponentDialog extends Dialog implements LifecycleOwner, androidx.savedstate.SavedStateRegistryOwner {
    /**
     * Created on demand by getLifecycle, onCreate, onStart or onStop, and set to null in onStop,
     * so each start after a stop gets a new tracker.
     */
    public LifecycleTracker lifecycleRegistry;
    /**
     * Owns the saved-state registry; restore runs in onCreate and save runs in
     * onSaveInstanceState.
     */
    public final TagList savedStateController = new TagList(new SavedStateBinding(this, new SwitchTask(20, this)));
    /**
     * Receives every back press routed through onBackPressed.
     */
    public final ObservableSource backPressedDispatcher = new ObservableSource(new TaskRunnable3(8, this));

    public ComponentDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Only a null check; a null context throws NullPointerException.
        context.getClass();
    }

    // Gives other classes access to Dialog's own onBackPressed.
    public static void superOnBackPressed(ComponentDialog dialog) {
        dialog.callSuperOnBackPressed();
    }

    @Override // android.app.Dialog
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        view.getClass();
        setViewTreeOwners();
        super.addContentView(view, layoutParams);
    }

    /**
     * The three tags let view-tree lookups from any view in the window find this dialog as
     * lifecycle owner, back-pressed dispatcher owner and saved-state registry owner. A missing
     * window or decor view throws NullPointerException.
     */
    public final void setViewTreeOwners() {
        Window window = getWindow();
        if (window == null) {
            throw null;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            throw null;
        }
        decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        Window window2 = getWindow();
        if (window2 == null) {
            throw null;
        }
        View decorView2 = window2.getDecorView();
        if (decorView2 == null) {
            throw null;
        }
        decorView2.setTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner, this);
        Window window3 = getWindow();
        if (window3 == null) {
            throw null;
        }
        View decorView3 = window3.getDecorView();
        if (decorView3 == null) {
            throw null;
        }
        decorView3.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, this);
    }

    @Override
    public final LifecycleHandle getLifecycle() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleTracker(this);
        }
        return this.lifecycleRegistry;
    }

    @Override
    public final SavedStateStore getSavedStateRegistry() {
        return (SavedStateStore) this.savedStateController.registry;
    }

    @Override // android.app.Dialog
    public final void onBackPressed() {
        this.backPressedDispatcher.onBackPressed();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // OnBackInvokedDispatcher exists only from API 33. The dispatcher keeps it and refreshes
        // its invoked callback according to its current callbacksEnabled state.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
            onBackInvokedDispatcher.getClass();
            ObservableSource dispatcher = this.backPressedDispatcher;
            dispatcher.getClass();
            dispatcher.invokedDispatcher = onBackInvokedDispatcher;
            dispatcher.updateInvokedCallback(dispatcher.callbacksEnabled);
        }
        // Saved state is restored before ON_CREATE is reported, so the registry is already
        // restored when observers receive creation.
        this.savedStateController.restore(bundle);
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleTracker(this);
        }
        this.lifecycleRegistry.handleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE);
    }

    @Override // android.app.Dialog
    public final Bundle onSaveInstanceState() {
        // The dialog's own bundle also carries the registry's saved state; a null bundle throws
        // NullPointerException.
        Bundle bundleOnSaveInstanceState = super.onSaveInstanceState();
        bundleOnSaveInstanceState.getClass();
        this.savedStateController.save(bundleOnSaveInstanceState);
        return bundleOnSaveInstanceState;
    }

    @Override // android.app.Dialog
    public final void onStart() {
        super.onStart();
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleTracker(this);
        }
        // Start is reported as ON_RESUME. The tracker is recreated here if onStop cleared it.
        this.lifecycleRegistry.handleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME);
    }

    @Override // android.app.Dialog
    public void onStop() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleTracker(this);
        }
        // After ON_DESTROY is reported the tracker is discarded, so a later getLifecycle returns a
        // fresh one rather than the destroyed one.
        this.lifecycleRegistry.handleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY);
        this.lifecycleRegistry = null;
        super.onStop();
    }

    @Override // android.app.Dialog
    public void setContentView(View view) {
        view.getClass();
        // Owners are tagged before the content is attached, so the new views can find them as soon
        // as they are added.
        setViewTreeOwners();
        super.setContentView(view);
    }

    @Override // android.app.Dialog
    public void setContentView(int contentId) {
        setViewTreeOwners();
        super.setContentView(contentId);
    }

    @Override // android.app.Dialog
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        view.getClass();
        setViewTreeOwners();
        super.setContentView(view, layoutParams);
    }

    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
