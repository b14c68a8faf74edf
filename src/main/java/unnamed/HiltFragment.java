/*
 * Connects a view-binding fragment to Hilt: it lazily creates one FragmentComponentManager, wraps
 * the host context in the fragment component, and injects members on attach. Both onAttach
 * overloads call ensureComponent and then inject, guarded by injectedMember, so only the first to
 * run performs the injection. getContext, onGetLayoutInflater and the default ViewModel factory
 * each route through the component wrapper or Hilt's factory.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManagerHolder {
    /**
     * Created by ensureComponent on first use and kept for the rest of the fragment's life.
     */
    public ContextWrapper componentContext;
    public boolean injected = false;

    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injectedMember = false;

    /** Lazily creates the component manager using double-checked locking. */
    public final FragmentComponentManager componentManager() {
        // The volatile field lets the first, unlocked read see a fully built manager. The second
        // check inside the lock stops two threads from each building one.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while there is no base context and the injected flag is false;
        // otherwise it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !injected) return null;
        ensureComponent();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponent() {
        if (componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // injected records whether Hilt's getContext fix is disabled for this context, and
            // getContext reads it when the base context is null.
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails if a wrapper from an earlier attach belongs to a different activity; reattaching
        // to the same activity passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained."
        );

        ensureComponent();
        if (!injectedMember) {
            injectedMember = true;
            ((HiltFragment_GeneratedInjector) generatedComponent()).injectMemberFragment((MemberPurchaseFragment) this);
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a Hilt wrapper, so views this fragment inflates resolve
        // through the fragment component.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        if (!injectedMember) {
            injectedMember = true;
            ((HiltFragment_GeneratedInjector) generatedComponent()).injectMemberFragment((MemberPurchaseFragment) this);
        }

    }
}
