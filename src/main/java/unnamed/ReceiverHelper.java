/*
 * Abstract base whose two Object fields change meaning with the constructor. They hold a Context
 * and a menu item cache, a broadcast receiver callback and its ReceiverHost, a ListenerRegistry
 * and a Subscriber, or a list of ListSlot entries. Each helper method casts the fields to the
 * types it needs, so it works only on an instance built by the matching constructor; otherwise the
 * casts throw ClassCastException. Subclasses supply the lifecycle hooks and the IntentFilter.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.Set;

public abstract class ReceiverHelper {
    public Object target;
    public Object owner;

    public abstract int getFilterType();

    /**
     * Returns one cached wrapper per MenuItemSource, creating the cache and the wrapper on first
     * use; other items come back unchanged.
     */
    public MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof MenuItemSource) {
            MenuItemSource source = (MenuItemSource) item;
            if (this.owner == null) {
                this.owner = new MenuItemCache();
            }

            MenuItem wrapped = (MenuItem) ((MenuItemCache) this.owner).get(source);
            if (wrapped == null) {
                wrapped = new MenuItemWrapper((Context) this.target, source);
                ((MenuItemCache) this.owner).put(source, wrapped);
            }

            return wrapped;
        } else {
            return item;
        }
    }

    public abstract void onActivate();

    public abstract void onDeactivate();

    public abstract void onAttach();

    public abstract void onDetach();

    public abstract void onReset();

    public abstract void release();

    public abstract void handleEvent(MenuEvent event);

    public boolean isVisibilityMatched() {
        ListenerRegistry registry = (ListenerRegistry) this.target;
        View view = registry.host.N;
        float alpha = view.getAlpha();
        // State of the view: 2 visible, 3 gone, 4 invisible or fully transparent.
        int state = 4;
        if (alpha != 0.0F || view.getVisibility() != 0) {
            int visibility = view.getVisibility();
            if (visibility != 0) {
                if (visibility != 4) {
                    if (visibility != 8) {
                        // Any visibility other than 0, 4 or 8 is rejected.
                        ThrowHelper2.throwIllegalArgument(StringHelper.prefix(visibility, "Unknown visibility "));
                        return false;
                    }
                    state = 3;
                }
            } else {
                state = 2;
            }
        }

        int expected = registry.state;
        // Matches when the states are equal or neither is visible. Example: gone (3) against
        // expected 4 matches, while visible (2) against 3 does not.
        return state == expected || state != 2 && expected != 2;
    }

    public void registerReceiver() {
        // Dropping any earlier registration first keeps at most one receiver registered; an empty
        // filter leaves none.
        this.unregisterReceiver();
        IntentFilter filter = this.createIntentFilter();
        if (filter.countActions() == 0) {
            return;
        }
        if (this.target == null) {
            this.target = new ReceiverCallback(0, this);
        }

        ((ReceiverHost) this.owner).context.registerReceiver((ReceiverCallback) this.target, filter);
    }

    public abstract IntentFilter createIntentFilter();

    public void unregisterReceiver() {
        ReceiverCallback callback = (ReceiverCallback) this.target;
        if (callback != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. That exception is ignored, so a repeated unregister just clears the
            // field.
            try {
                ((ReceiverHost) this.owner).context.unregisterReceiver(callback);
            } catch (IllegalArgumentException ignored) {
            }

            this.target = null;
        }
    }

    public static float computeFraction(int value, int start, int length) {
        // Example: value 150, start 100 and length 200 give 0.25; results outside 0..1 are
        // clamped.
        return MathHelper.clamp((float) (value - start) / length, 0.0F, 1.0F);
    }

    public ReceiverHelper(int count) {
        this.owner = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            ((ArrayList) this.owner).add(new ListSlot());
        }
    }

    public void detachCallback() {
        ListenerRegistry registry = (ListenerRegistry) this.target;
        Subscriber subscriber = (Subscriber) this.owner;
        Set signals = registry.signals;
        // Completes the registry only when this call removed the subscriber and left the set
        // empty; an absent subscriber changes nothing.
        if (signals.remove(subscriber) && signals.isEmpty()) {
            registry.complete();
        }
    }

    public ReceiverHelper(Context context) {
        super();
        this.target = context;
    }

    public ReceiverHelper(ListenerRegistry registry, Subscriber subscriber) {
        this.target = registry;
        this.owner = subscriber;
    }

    public ReceiverHelper(ReceiverHost host) {
        this.owner = host;
    }
}
