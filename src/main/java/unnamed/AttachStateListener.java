/*
 * Runs one of three view-attach reactions, picked by the mode each constructor fixes; the untyped
 * owner and target fields are cast back by mode in handleAttach. Mode 0 calls k() on its uu0, then
 * g() on a cb0 built for the parent ViewGroup of c.N. Mode 1 waits for the window token and passes
 * it to the window-layout component. Mode 2 inserts a view at index 0 of a parent. Modes 1 and 2
 * unregister themselves after running; mode 0 stays registered.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int mode;
    public final Object owner;
    public final Object target;

    public AttachStateListener(wt0 transition, uu0 owner) {
        this.mode = 0;
        this.target = transition;
        this.owner = owner;
    }

    public AttachStateListener(ViewGroup parent, vf3 d) {
        this.mode = 2;
        this.owner = parent;
        this.target = d;
    }

    public AttachStateListener(androidx.window.layout.a component, Activity activity) {
        this.mode = 1;

        this.owner = component;
        // Held weakly so the listener does not keep the activity alive; a collected activity makes
        // mode 1 do nothing.
        this.target = new WeakReference<Activity>(activity);
    }

    private void handleAttach(View view) {

        switch (this.mode) {
            case 0: {
                uu0 fm = (uu0) owner;

                jt0 fr = fm.c;

                fm.k();

                ViewGroup container = (ViewGroup) fr.N.getParent();
                wt0 transitionImpl = (wt0) target;
                cb0 ft = cb0.h(container, transitionImpl.a);

                ft.g();
                return;
            }

            case 1: {
                final View v = (View) view;

                // Removed first, so this registration attempt runs at most once, even when no
                // token is found.
                v.removeOnAttachStateChangeListener(this);

                // Register only once the activity window has a token
                Activity host = ((WeakReference<Activity>) target).get();
                IBinder token = null;
                if (host != null && host.getWindow() != null && host.getWindow().getAttributes() != null) {
                    token = host.getWindow().getAttributes().token;
                }

                if (host != null && token != null) {
                    androidx.window.layout.a comp = (androidx.window.layout.a) owner;
                    comp.c(token, host);
                }
                return;
            }

            case 2: {
                final ViewGroup parent = (ViewGroup) owner;
                final vf3 d = (vf3) target;

                parent.addView(d, 0);
                view.removeOnAttachStateChangeListener(this);
                return;
            }

            default:
                return;
        }
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        handleAttach(v);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Mode 2 reacts to detach the same way as to attach; modes 0 and 1 ignore detach.
        if (this.mode == 2) {
            ((ViewGroup) owner).addView((vf3) target, 0);
            v.removeOnAttachStateChangeListener(this);
        }
    }

}
