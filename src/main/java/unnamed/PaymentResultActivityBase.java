package unnamed;

import android.os.Bundle;

import com.zalsavex.app.ui.payment.PaymentResultActivity;

/**
 * Creates one r6 per activity on first use and forwards onCreate and onDestroy to it.
 */
public abstract class PaymentResultActivityBase extends BaseLoadingActivity implements a21 {
    public boolean injected;
    public volatile r6 cachedComponentManager;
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
        this.componentManager().c();
    }

    @Override
    public final r6 componentManager() {
        // Double-checked locking. The volatile field lets other threads see a fully built r6.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new r6(this);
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
     * Not final here. An override must call super, or a() never runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.componentManager().a();
    }

    @Override
    public zv3 getDefaultViewModelProviderFactory() {
        return m94.n(this, super.getDefaultViewModelProviderFactory());
    }
}
