package unnamed;

import android.os.Bundle;

import com.zalsavex.app.ui.profile.EditNicknameActivity;

/**
 * Creates one r6 per activity on first use and forwards onCreate and onDestroy to it.
 */
public abstract class EditNicknameActivityBase extends BaseLoadingActivity implements a21 {
    public boolean injected;
    public volatile r6 cachedComponentManager;
    public final Object componentLock;

    public EditNicknameActivityBase() {
        super();
        this.componentLock = new Object();
        this.injected = false;
        // The cast means only EditNicknameActivity may extend this class. Any other subclass
        // throws ClassCastException during construction.
        this.addOnContextAvailableListener(new EditNicknameContextListener((EditNicknameActivity) this));
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // c() runs only after the superclass has finished onCreate.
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

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // a() runs after the superclass teardown.
        this.componentManager().a();
    }

    @Override
    public zv3 getDefaultViewModelProviderFactory() {
        return m94.n(this, super.getDefaultViewModelProviderFactory());
    }
}
