/*
 * Gives PurchaseRegionSelectDialog its Hilt wiring. A lazily built FragmentComponentManager
 * supplies the generated component, and the fragment's context and layout inflater are wrapped so
 * lookups resolve through that component. The dialog is injected on its first attach. The context
 * wrapper is created once per instance, so both onAttach overloads call ensureComponentContext
 * before inject.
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
 * The Hilt base of PurchaseRegionSelectDialog (as for the app's other Hilt fragments): the fragment
 * component, injected once on attach (AppFragmentComponent.injectPurchaseRegionSelectDialog), and
 * the Hilt view model factory that builds PurchaseRegionViewModel.
 */
abstract class PurchaseRegionSelectDialogBase<T : ViewBinding> : BaseBottomPanelDialog<T>(), GeneratedComponentManagerHolder {
    private var componentContext: ContextWrapper? = null
    private var contextFixDisabled = false
    private var injected = false

    @Volatile
    private var cachedComponentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * check inside it stops two threads from each building a manager.
     */
    override fun componentManager(): FragmentComponentManager =
        cachedComponentManager ?: synchronized(componentLock) {
            cachedComponentManager ?: FragmentComponentManager(this).also { cachedComponentManager = it }
        }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun getContext(): Context? {
        // Before the first attach, or once detached, super.getContext() is null and this returns
        // null. The cached wrapper is returned only when the fix flag was found disabled at
        // wrapper creation.
        if (super.getContext() == null && !contextFixDisabled) return null
        ensureComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // Fails when a fragment whose wrapper is bound to one activity is attached to another,
        // since its component would still belong to the first.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        ensureComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    private fun inject() {
        // Fragment.onAttach(Context) also calls the Activity overload, and attach can repeat, so
        // the flag keeps injection to the first call.
        if (injected) return
        injected = true
        (generatedComponent() as AppFragmentComponent).injectPurchaseRegionSelectDialog(this as PurchaseRegionSelectDialog)
    }
}
