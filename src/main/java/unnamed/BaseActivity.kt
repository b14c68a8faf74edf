/*
 * Creates one ActivityComponentManager on first use, under a lock, and sends injection, the
 * component and the view-model factory through it. A context-available listener calls inject().
 * onCreate links the saved-state holder when the application is itself a Hilt component holder,
 * and onDestroy clears that holder.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of the injected activities: owns the activity component, injects the activity's
 * members once its context is available (before onCreate), and serves Hilt view models through
 * the default factory.
 */
abstract class BaseActivity<VB : ViewBinding> : BaseImmersiveActivity<VB>(), GeneratedComponentManagerHolder {
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @JvmField
    var injected = false

    init {
        // Registered in init so that injection runs as soon as the context is attached, which is
        // before onCreate.
        addOnContextAvailableListener { inject() }
    }

    /**
     * The volatile read returns an existing manager without locking. Inside the lock the field is
     * checked again, so two threads never create two managers.
     */
    final override fun componentManager(): ActivityComponentManager {
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    protected open fun inject() {
        // The flag makes later calls do nothing, so members are injected only once per activity.
        if (!injected) {
            injected = true
            (generatedComponent() as ActivityInjector).injectActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An invalid holder receives this activity's default view-model creation extras.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is null when onCreate did not fetch a holder, and then nothing is cleared.
        savedStateHandleHolder?.clear()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
