/*
 * Wraps a KeyListener and intercepts only key-down events for delete and forward delete.
 * DeleteKeyHandler.handleDelete tries those keys first. If it handles the key, the meta-key state
 * in the Editable is adjusted and the event is consumed. Every other key-down, and any delete it
 * declines, goes to the wrapped listener, as do key-up events, other key events, meta-state
 * clearing and the input type query.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class MetaKeyAwareKeyListener implements KeyListener {
    public final KeyListener wrapped;
    public final KeyDownHelper metaState;

    public MetaKeyAwareKeyListener(KeyListener listener) {
        KeyDownHelper metaKeyState = new KeyDownHelper();
        this.wrapped = listener;
        this.metaState = metaKeyState;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        this.wrapped.clearMetaKeyState(view, editable, states);
    }

    @Override
    public final int getInputType() {
        return this.wrapped.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        // Calling getClass only dereferences metaState, so a null field would throw here.
        this.metaState.getClass();
        boolean handled;
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL
        if (keyCode != 67) {
            if (keyCode != 112) {
                handled = false;
            } else {
                // The boolean passed is true for forward delete and false for the backspace case
                // below.
                handled = DeleteKeyHandler.handleDelete(editable, keyEvent, true);
            }
        } else {
            handled = DeleteKeyHandler.handleDelete(editable, keyEvent, false);
        }
        if (handled) {
            // Resets transient meta states held in the editable after a consumed key, as a normal
            // key press would.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        if (!this.wrapped.onKeyDown(view, editable, keyCode, keyEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.wrapped.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return this.wrapped.onKeyUp(view, editable, keyCode, keyEvent);
    }
}
