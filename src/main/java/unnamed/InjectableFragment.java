/*
 * Hilt base for a bottom panel dialog fragment: it wraps the host context in a component context,
 * builds a FragmentComponentManager lazily, and injects the fragment once on first attach.
 * getContext and the layout inflater both hand out wrapped contexts, so lookups and inflated views
 * see the fragment's component. The injection step casts this to AccelerationDetailsDialog before
 * calling the generated injector.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment<T extends androidx.viewbinding.ViewBinding> extends BaseBottomPanelDialog<T> implements
        GeneratedComponentManagerHolder {

    /**
     * When true, getContext keeps returning the wrapper even while super.getContext() is null, for
     * example after detach.
     */
    public boolean disableGetContextFix = false;
    public ContextWrapper componentContext;

    /**
     * Runs at most once per instance; both onAttach overloads call it after super.onAttach, so
     * super.getContext() is the host context by then.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            Context c = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(c, this);
            // The flag is read from the same host context the wrapper was built from.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * volatile together with componentLock gives double-checked lazy creation, so concurrent
     * callers all share one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Create context wrapper for Hilt.
     */
    @Override
    public Context getContext() {

        // With no host context, null is returned like a plain fragment would, unless the fix flag
        // is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper around itself, so views inflated through it get
        // the component context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the default one, so Hilt view models can be created here as well
        // as ordinary ones.
        androidx.lifecycle.ViewModelProvider.Factory hiltVmFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        return hiltVmFactory;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // injected ensures that, even if both onAttach overloads run for one attach, injection
        // happens only once.
        if (!injected) {
            injected = true;
            AppFragmentComponent generatedInjector = (AppFragmentComponent) generatedComponent();
            generatedInjector.injectAccelerationDetailsDialog((AccelerationDetailsDialog) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A second attach must reach the same activity that the existing wrapper belongs to, or
        // checkState throws with this message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            AppFragmentComponent generatedInjector = (AppFragmentComponent) generatedComponent();
            generatedInjector.injectAccelerationDetailsDialog((AccelerationDetailsDialog) this);
        }
    }

    /**
     * Set before injecting and never cleared, so each instance is injected at most once.
     */
    public boolean injected = false;

}
