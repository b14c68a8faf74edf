package unnamed;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.zalsavex.app.ui.payment.PaymentResultActivity;

/**
 * Creates one ActivityComponentManager per activity on first use and forwards onCreate and
 * onDestroy to it.
 */
public abstract class PaymentResultActivityBase extends BaseLoadingActivity implements GeneratedComponentManagerHolder {
    public boolean injected;
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentLock;

    public PaymentResultActivityBase() {
        super();
        this.componentLock = new Object();
        this.injected = false;
        // The cast means only PaymentResultActivity may extend this class. Any other subclass
        // throws ClassCastException.
        this.addOnContextAvailableListener(new PaymentResultContextListener((PaymentResultActivity) this));
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.componentManager().create();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field lets other threads see a fully built ActivityComponentManager.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Not final here. An override must call super, or release() never runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.componentManager().release();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
