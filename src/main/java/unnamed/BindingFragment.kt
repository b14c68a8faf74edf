/*
 * Gives an injected fragment its dependencies. onAttach wraps the host context for the fragment
 * component and calls inject, which runs the component's injector once. getContext and
 * onGetLayoutInflater hand out the wrapped context, so the fragment and the views it inflates see
 * that component. The component manager is made lazily on first use.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions

/**
 * Hilt base of the injected fragments: wraps the context for the fragment component, injects the
 * fragment's members once on attach, and serves Hilt view models through the default factory.
 */
abstract class BindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>(), GeneratedComponentManagerHolder {
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()

    @JvmField
    var injected = false

    final override fun componentManager(): FragmentComponentManager {
        // Double-checked: the volatile field is read without the lock, and the lock only guards
        // first creation, so a single manager is made.
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            return componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }
    }

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun getContext(): Context? {
        // Until the wrapper exists the flag is false, so a detached fragment returns null. Once
        // the fix is disabled, the kept wrapper is returned even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        @Suppress("DEPRECATION")
        super.onAttach(activity)
        // The wrapper is made once and kept, so attaching to a different activity would leave it
        // on the old one; this fails instead.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        // The framework's onAttach(Context) also calls the deprecated onAttach(Activity) when the
        // host is an activity, so inject runs twice; the flag turns the second call into a no-op.
        inject()
    }

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentInjector).injectFragment(this)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater over a wrapper, so views inflated here get the fragment component's
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
