/*
 * Serves as the lifecycle, saved-state and ViewModel store owner for a fragment's view. It builds
 * its lifecycle tracker and saved-state controller on first use. getLifecycle,
 * getSavedStateRegistry and getViewModelStore each call ensureInitialized first, which creates
 * both objects together, attaches the controller and then runs the supplied runnable.
 * handleLifecycleEvent does not initialise anything, so one of those getters must have run before
 * it. The default factory and the creation extras come from the fragment: the Application is found
 * by unwrapping ContextWrappers, and the fragment's arguments become the default args.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Fragment 视图的生命周期、保存状态和 ViewModel 存储的持有者,
 * 生命周期与保存状态在首次访问时才初始化。
 */
public final class FragmentViewModelDelegate implements HasDefaultViewModelFactory, androidx.savedstate.SavedStateRegistryOwner, ModelStoreOwner {

    /**
     * 所属的 Fragment。
     */
    public final BaseFragment fragment;

    /**
     * 缓存的默认 ViewModel 工厂。
     */
    public androidx.lifecycle.ViewModelProvider.Factory viewModelFactory;

    /**
     * 外部传入的 ViewModel 存储。
     */
    public final ModelStore viewModelStore;

    /**
     * 初始化完成后执行的回调。
     */
    public final TaskRunnable3 onBackPressedRunnable;

    /** 初始值：null(需要时再初始化)。 */
    public LifecycleTracker lifecycleRegistry = null;

    /** 初始值：null(需要时再初始化)。 */
    public TagList savedStateController = null;

    public FragmentViewModelDelegate(BaseFragment fragment, ModelStore viewModelStore, TaskRunnable3 onBackPressedRunnable) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
        this.onBackPressedRunnable = onBackPressedRunnable;
    }

    public final void handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event event) {
        // Precondition: ensureInitialized has run; until then lifecycleRegistry is null.
        this.lifecycleRegistry.handleEvent(event);
    }

    @Override
    public final ViewModelExtras getDefaultViewModelCreationExtras() {
        Context rContext = this.fragment.requireContext().getApplicationContext();

        Application r0;
        // Walks the base-context chain until it reaches an Application; if none is found, the
        // APPLICATION_KEY entry is left out of the extras.
        for (r0 = null; rContext instanceof ContextWrapper; rContext = ((ContextWrapper) rContext).getBaseContext()) {
            if (rContext instanceof Application) {
                r0 = (Application) rContext;
                break;
            }
        }
        MutableViewModelExtras r1 = new MutableViewModelExtras();
        if (r0 != null) {
            r1.set(ViewModelFactoryKeys.APPLICATION_KEY, r0);
        }
        // The saved-state registry owner is the fragment itself, while the ViewModel store owner
        // is this delegate.
        r1.set(SavedStateKeys.REGISTRY_OWNER_KEY, this.fragment);
        r1.set(SavedStateKeys.STORE_OWNER_KEY, this);
        if (this.fragment.getArguments() != null) {
            r1.set(SavedStateKeys.DEFAULT_ARGS_KEY, this.fragment.getArguments());
        }
        return r1;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        androidx.lifecycle.ViewModelProvider.Factory delegate = this.fragment.getDefaultViewModelProviderFactory();
        // A custom factory supplied by the fragment takes priority and is cached. Only when the
        // fragment returns its own defaultFactory does this build a StateAwareViewModelFactory,
        // and it does so once, reusing it on later calls.
        if (!delegate.equals(this.fragment.defaultFactory)) {
            this.viewModelFactory = delegate;
            return delegate;
        }
        if (this.viewModelFactory == null) {
            Context rCtxt = this.fragment.requireContext().getApplicationContext();
            Application app = null;
            while (rCtxt instanceof ContextWrapper) {
                if (rCtxt instanceof Application) {
                    app = (Application) rCtxt;
                    break;
                }
                rCtxt = ((ContextWrapper) rCtxt).getBaseContext();
            }
            this.viewModelFactory = new StateAwareViewModelFactory(app, this.fragment, this.fragment.getArguments());
        }
        return this.viewModelFactory;
    }

    @Override
    public final LifecycleSource getLifecycle() {
        this.ensureInitialized();
        return this.lifecycleRegistry;
    }

    @Override
    public final SavedStateStore getSavedStateRegistry() {
        this.ensureInitialized();
        return (SavedStateStore) this.savedStateController.value;
    }

    @Override
    public final ModelStore getViewModelStore() {
        this.ensureInitialized();
        return this.viewModelStore;
    }

    public final void ensureInitialized() {
        // lifecycleRegistry doubles as the initialised flag, so this body runs once per delegate.
        // The runnable runs only after the controller is attached.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleTracker(this);
            SavedStateController rController2 = new SavedStateController(this, new SwitchTask(20, this));
            this.savedStateController = new TagList(rController2);
            rController2.attach();
            this.onBackPressedRunnable.run();
        }
    }
}
