package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * <p>Inserts received clip content into a {@link TextView}.
 **/
public final class TextViewReceiveContent {

    /**
     * Replaces the current selection with the first clip item and appends the further items,
     * each after a line break.
     *
     * @param view View of the input editor.
     * @param payload Payload content.
     * @return The payload when it is passed back unhandled, else {@code null}.
     */
    public static Value handleReceiveContent(View view, Value payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentPayload content = payload.content;
        if (content.getFlags() == 2) {
            // This content is not inserted here
            return payload;
        }
        ClipData clip = content.getClip();
        int flags = content.getFlags();
        // The view must be a TextView holding Editable text; any other view throws
        // ClassCastException.
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence text;
            ClipData.Item item = clip.getItemAt(i);
            // With bit 1 of the flags set, items are coerced to plain text and their spans
            // dropped. Otherwise styled text is kept.
            if ((flags & 1) != 0) {
                text = item.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = item.coerceToStyledText(context);
            }
            // Items that coerce to null are skipped and do not count as the first item.
            if (text != null) {
                if (!didFirst) {
                    int selStart = Selection.getSelectionStart(editable);
                    int selEnd = Selection.getSelectionEnd(editable);
                    // The selection ends are ordered and clamped at 0. With no selection both are
                    // -1, so text goes in at 0.
                    int start = Math.max(0, Math.min(selStart, selEnd));
                    int end = Math.max(0, Math.max(selStart, selEnd));
                    // The cursor is put at the end of the range before replacing, so later items
                    // are inserted after the first.
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, text);
                    didFirst = true;
                } else {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }
        // Null means the content was consumed, even when every item coerced to null.
        return null;
    }
}
