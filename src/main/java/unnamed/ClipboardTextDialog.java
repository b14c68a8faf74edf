/*
 * Bottom-panel dialog that shows a piece of text with one search button. A click on the button
 * marks the dialog confirmed, passes the text to the confirm callback and closes it. Any other way
 * of closing runs the dismiss callback instead. The confirmed flag links initView's click handler
 * to onDismiss, so it must be set before dismissPanel is called.
 */
package unnamed;

import com.blankj.utilcode.util.ScreenUtils;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalsavex.app.databinding.DialogClipboardTextBinding;

public final class ClipboardTextDialog extends BaseBottomPanelDialog<DialogClipboardTextBinding> {
    /**
     * Set only by the button click; onDismiss reads it to decide whether the dismiss callback
     * runs.
     */
    public boolean confirmed;
    public final String text;
    public final Function1 onConfirm;
    public final Function0 onDismissCallback;

    /**
     * Either callback may be null; the shorter constructors pass null for the missing ones and ""
     * for the text.
     */
    public ClipboardTextDialog(String text, Function1 function1, Function0 function0) {
        super();
        this.text = text;
        this.onConfirm = function1;
        this.onDismissCallback = function0;
        // Width is 85% of the screen, so a 1080 px wide screen gives (int) 918.0 = 918 px; -2 and
        // 17 equal Android's WRAP_CONTENT and Gravity.CENTER constants.
        setMWidth((int) (ScreenUtils.getScreenWidth() * 0.85d));
        setMHeight(-2);
        setMGravity(17);
        setMAnimType(AnimType.FADE);
    }

    public ClipboardTextDialog(String text) {
        this(text, null, null);
    }

    public ClipboardTextDialog(String text, Function1 function1) {
        this(text, function1, null);
    }

    public ClipboardTextDialog() {
        this("", null, null);
    }

    @Override
    public void initView() {
        DialogClipboardTextBinding binding = getBinding();
        // With a null binding, neither the text nor the click listener is set.
        if (binding == null) {
            return;
        }
        binding.tvText.setText(this.text);
        final View btnSearch = binding.btnSearch;
        // Debounced click: confirm with the text and close the dialog.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (ViewUtils2.acceptClick(btnSearch, 300L)) {
                    ClipboardTextDialog.this.confirmed = true;
                    Function1 function1 = ClipboardTextDialog.this.onConfirm;
                    if (function1 != null) {
                        function1.invoke(ClipboardTextDialog.this.text);
                    }
                    ClipboardTextDialog.this.dismissPanel();
                }
            }
        });
    }

    @Override
    public DialogClipboardTextBinding loadViewBinding(LayoutInflater inflater, FrameLayout container) {
        // attachToParent is true, so the inflated layout is added to the container.
        DialogClipboardTextBinding inflate = DialogClipboardTextBinding.inflate(inflater, container, true);
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dismissal that did not come from the button click runs the dismiss callback, so after
        // a confirm only the confirm callback has been called.
        if (!this.confirmed) {
            Function0 function0 = this.onDismissCallback;
            if (function0 != null) {
                function0.invoke();
            }
        }
        super.onDismiss(dialog);
    }
}
