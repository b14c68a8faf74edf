/*
 * Exposes DEFAULT_STATE, a compile-time constant of 0.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ListenerRegistry2 {
    public static final int DEFAULT_STATE = 0;

    static {
        new CopyOnWriteArraySet<>();
    }
}
