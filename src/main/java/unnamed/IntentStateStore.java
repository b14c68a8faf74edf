/*
 * Hands a BizContext across an Intent without serializing it. putPendingState keeps the context in
 * a static map under a fresh random UUID and writes that UUID into the intent. removePendingState
 * reads the UUID back and removes the entry, so each stored context can be taken out only once.
 */
package unnamed;

import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

public final class IntentStateStore {

    public static final HashMap pendingStates = new HashMap<>();

    public static final HashMap extraStates = new HashMap<>();

    /**
     * Returns null for a null intent, a missing or non-UUID extra, or a UUID already taken. A
     * second call with the same intent therefore returns null.
     */
    public static BizContext removePendingState(Intent intent) {
        BizContext result = null;
        if (intent == null) {
            return null;
        }
        Serializable serializableExtra = intent.getSerializableExtra("i_uuid_b_c");
        if (serializableExtra instanceof UUID) {
            BizContext state = (BizContext) pendingStates.remove((UUID) serializableExtra);
            if (state != null) {
                return state;
            }
        }
        return result;
    }

    /**
     * A null context stores nothing and leaves the intent untouched; a non-null context requires a
     * non-null intent.
     */
    public static void putPendingState(BizContext bizContext, Intent intent) {
        if (bizContext == null) {
            return;
        }
        UUID randomUUID = UUID.randomUUID();
        pendingStates.put(randomUUID, bizContext);
        intent.putExtra("i_uuid_b_c", randomUUID);
    }
}
