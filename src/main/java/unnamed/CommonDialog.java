/*
 * Defines a bottom-panel confirm/cancel dialog. Its content is fixed in final fields at
 * construction, and initView binds that content onto the inflated DialogCommonBinding. The shorter
 * constructors all pass a bitmask to the defaulting constructor, which substitutes defaults and
 * calls the full constructor; that one also sets the animation type and the panel width. initView
 * hides an empty title or message, shows the logo and cancel button per their flags, and applies
 * bold or normal typefaces. It then attaches ConfirmClickListener and CancelClickListener with a
 * 300 ms debounce, and those listeners run confirmAction or cancelAction before dismissing the
 * panel.
 */
package unnamed;

import com.blankj.utilcode.util.ScreenUtils;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zalsavex.app.databinding.DialogCommonBinding;

public final class CommonDialog extends BaseBottomPanelDialog<DialogCommonBinding> {
    public final Function1 confirmAction;
    public final Function0 cancelAction;
    public final boolean showLogo;
    public final boolean showCancel;
    public final boolean cancelOnTouchOutside;
    public final boolean boldCancel;
    public final boolean boldConfirm;
    /**
     * Set to true by the full constructor and never changed; isFullScreen returns it.
     */
    public final boolean dismissible;

    public final String title;
    public final String message;
    public final String confirmText;
    public final String cancelText;
    public final boolean boldContent;

    public CommonDialog() {
        // 8191 has all 13 low bits set (0x1FFF), so every argument takes its default.
        this(null, null, null, null, false, false, false, null, null, false, false, false, null, 8191, null);
    }

    public CommonDialog(String title) {
        // 8190 is 8191 with bit 0 cleared, so only title is kept and the other 12 arguments are
        // defaulted.
        this(title, null, null, null, false, false, false, null, null, false, false, false, null, 8190, null);
    }

    public CommonDialog(String title, String message) {
        // Each longer overload clears one more low bit. Here 8188 clears bits 0 and 1, keeping
        // title and message.
        this(title, message, null, null, false, false, false, null, null, false, false, false, null, 8188, null);
    }

    public CommonDialog(String title, String message, Function1 confirmAction) {
        this(title, message, confirmAction, null, false, false, false, null, null, false, false, false, null, 8184, null);
    }

    public CommonDialog(String title, String message, Function1 confirmAction, Function0 cancelAction) {
        this(title, message, confirmAction, cancelAction, false, false, false, null, null, false, false, false, null, 8176, null);
    }

    public CommonDialog(String title, String message, Function1 confirmAction, Function0 cancelAction, boolean showLogo) {
        this(title, message, confirmAction, cancelAction, showLogo, false, false, null, null, false, false, false, null, 8160, null);
    }

    public CommonDialog(String title, String message, Function1 confirmAction, Function0 cancelAction, boolean showLogo, boolean showCancel) {
        this(title, message, confirmAction, cancelAction, showLogo, showCancel, false, null, null, false, false, false, null, 8128, null);
    }

    public CommonDialog(String title, String message, Function1 confirmAction, Function0 cancelAction, boolean showLogo, boolean showCancel, boolean cancelOnTouchOutside) {
        this(title, message, confirmAction, cancelAction, showLogo, showCancel, cancelOnTouchOutside, null, null, false, false, false, null, 8064, null);
    }

    public CommonDialog(String title, String message, Function1 confirmAction, Function0 cancelAction, boolean showLogo, boolean showCancel, boolean cancelOnTouchOutside, String confirmText) {
        this(title, message, confirmAction, cancelAction, showLogo, showCancel, cancelOnTouchOutside, confirmText, null, false, false, false, null, 7936, null);
    }

    public CommonDialog(String title, String message, Function1 confirmAction, Function0 cancelAction, boolean showLogo, boolean showCancel, boolean cancelOnTouchOutside, String confirmText, String cancelText) {
        this(title, message, confirmAction, cancelAction, showLogo, showCancel, cancelOnTouchOutside, confirmText, cancelText, false, false, false, null, 7680, null);
    }

    public CommonDialog(String title, String message, Function1 confirmAction, Function0 cancelAction, boolean showLogo, boolean showCancel, boolean cancelOnTouchOutside, String confirmText, String cancelText, boolean boldContent) {
        this(title, message, confirmAction, cancelAction, showLogo, showCancel, cancelOnTouchOutside, confirmText, cancelText, boldContent, false, false, null, 7168, null);
    }

    public CommonDialog(String title, String message, Function1 confirmAction, Function0 cancelAction, boolean showLogo, boolean showCancel, boolean cancelOnTouchOutside, String confirmText, String cancelText, boolean boldContent, boolean boldCancel) {
        this(title, message, confirmAction, cancelAction, showLogo, showCancel, cancelOnTouchOutside, confirmText, cancelText, boldContent, boldCancel, false, null, 6144, null);
    }

    public CommonDialog(String title, String message, Function1 confirmAction, Function0 cancelAction, boolean showLogo, boolean showCancel, boolean cancelOnTouchOutside, String confirmText, String cancelText, boolean boldContent, boolean boldCancel, boolean boldConfirm) {
        // 4096 is 0x1000, the animType bit alone, so only animType defaults, to AnimType.FADE.
        this(title, message, confirmAction, cancelAction, showLogo, showCancel, cancelOnTouchOutside, confirmText, cancelText, boldContent, boldCancel, boldConfirm, null, 4096, null);
    }

    /**
     * Receives every argument already resolved; a null animType or text is passed through to
     * setMAnimType and to the fields as is.
     */
    public CommonDialog(String title, String message, Function1 confirmAction, Function0 cancelAction, boolean showLogo, boolean showCancel, boolean cancelOnTouchOutside, String confirmText, String cancelText, boolean boldContent, boolean boldCancel, boolean boldConfirm, AnimType animType) {
        super();
        this.title = title;
        this.message = message;
        this.confirmAction = confirmAction;
        this.cancelAction = cancelAction;
        this.showLogo = showLogo;
        this.showCancel = showCancel;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.boldContent = boldContent;
        this.boldCancel = boldCancel;
        this.boldConfirm = boldConfirm;
        // No constructor parameter reaches this field, so every instance has dismissible true.
        this.dismissible = true;
        this.setMAnimType(animType);
        // The width is 85% of the screen width, truncated by the int cast; a 1080 px screen gives
        // 918 px.
        this.setMWidth(((int) (((double) ScreenUtils.getScreenWidth()) * 0.85)));
    }

    // Each bit set in mask replaces the matching argument with its default value
    public CommonDialog(String title, String message, Function1 confirmAction, Function0 cancelAction, boolean showLogo, boolean showCancel, boolean cancelOnTouchOutside, String confirmText, String cancelText, boolean boldContent, boolean boldCancel, boolean boldConfirm, AnimType animType, int mask, DefaultConstructorMarker marker) {
        // Defaults per bit: 0x1–0x8 title, message, confirmAction, cancelAction → null; 0x10
        // showLogo → false; 0x20 showCancel → true; 0x40 cancelOnTouchOutside → true; 0x80/0x100
        // confirmText/cancelText → null; 0x200 boldContent → true; 0x400 boldCancel → false; 0x800
        // boldConfirm → false; 0x1000 animType → FADE.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : confirmAction,
                (mask & 8) != 0 ? null : cancelAction, (mask & 0x10) != 0 ? false : showLogo,
                (mask & 0x20) != 0 ? true : showCancel, (mask & 0x40) != 0 ? true : cancelOnTouchOutside,
                (mask & 0x80) != 0 ? null : confirmText, (mask & 0x100) == 0 ? cancelText : null,
                (mask & 0x200) == 0 ? boldContent : true, (mask & 0x400) != 0 ? false : boldCancel,
                (mask & 0x800) == 0 ? boldConfirm : false, (mask & 0x1000) != 0 ? AnimType.FADE : animType);
    }

    @Override
    public DialogCommonBinding loadViewBinding(LayoutInflater layoutInflater, FrameLayout container) {
        // Passing true to inflate attaches the layout to container as it is inflated.
        DialogCommonBinding binding = DialogCommonBinding.inflate(layoutInflater, container, true);
        return binding;
    }

    @Override
    public final boolean isFullScreen() {
        // Returns dismissible, which the full constructor always sets, so every CommonDialog
        // reports true.
        return this.dismissible;
    }

    @Override
    public void initView() {
        DialogCommonBinding binding = this.getBinding();
        // When there is no binding, nothing is bound and no click listeners are attached.
        if (binding == null) {
            return;
        }
        // Whether a touch outside the panel counts is taken from cancelOnTouchOutside, which
        // defaults to true.
        this.setCanTouchOutside(this.cancelOnTouchOutside);
        AppCompatImageView ivLogo = binding.ivLogo;
        boolean logoVisible = this.showLogo;
        ViewUtils2.visibleGone(ivLogo, logoVisible);
        String titleText = this.title;
        // A null or empty title hides tvTitle; otherwise it is shown with the title text.
        if (titleText == null || titleText.length() == 0) {
            AppCompatTextView tvTitle = binding.tvTitle;
            ViewUtils2.gone(tvTitle);
        }
        else {
            AppCompatTextView tvTitle = binding.tvTitle;
            ViewUtils2.visible(tvTitle);
            binding.tvTitle.setText(titleText);
        }

        LinearLayoutCompat llTitle = binding.llTitle;
        // The title row stays visible if either the logo or a non-empty title is shown, and is
        // gone only when both are absent.
        ViewUtils2.visibleGone(llTitle, logoVisible || titleText != null && titleText.length() != 0);
        String messageText = this.message;
        // A null or empty message hides tvContent, so the bold setting then has no effect.
        if (messageText == null || messageText.length() == 0) {
            AppCompatTextView tvContent = binding.tvContent;
            ViewUtils2.gone(tvContent);
        }
        else {
            AppCompatTextView tvContent = binding.tvContent;
            ViewUtils2.visible(tvContent);
            binding.tvContent.setText(((CharSequence) messageText));
            // Typeface.defaultFromStyle(1) is the bold default face and 0 the normal one; the same
            // choice is made for the cancel and confirm buttons.
            binding.tvContent.setTypeface((this.boldContent ? Typeface.defaultFromStyle(1) : Typeface.defaultFromStyle(0)));
        }

        AppCompatTextView tvCancel = binding.tvCancel;
        boolean cancelVisible = this.showCancel;
        ViewUtils2.visibleGone(tvCancel, cancelVisible);
        // Label and typeface are applied only to a visible cancel button. A null or empty
        // cancelText keeps whatever text the layout already has.
        if (cancelVisible) {
            String cancelLabel = this.cancelText;
            if (cancelLabel != null && cancelLabel.length() != 0) {
                binding.tvCancel.setText(((CharSequence) cancelLabel));
            }

            binding.tvCancel.setTypeface((this.boldCancel ? Typeface.defaultFromStyle(1) : Typeface.defaultFromStyle(0)));
        }

        String confirmLabel = this.confirmText;
        // A null or empty confirmText likewise keeps the layout's text; the confirm button has no
        // visibility flag.
        if (confirmLabel != null && confirmLabel.length() != 0) {
            binding.tvConfirm.setText(((CharSequence) confirmLabel));
        }

        binding.tvConfirm.setTypeface((this.boldConfirm ? Typeface.defaultFromStyle(1) : Typeface.defaultFromStyle(0)));
        View tvConfirm = binding.tvConfirm;
        // Both buttons get a 300 ms debounce. The cancel listener is attached even when the cancel
        // button is gone.
        tvConfirm.setOnClickListener(new ConfirmClickListener(tvConfirm, 300L, this));
        View tvCancelView = binding.tvCancel;
        tvCancelView.setOnClickListener(new CancelClickListener(tvCancelView, 300L, this));
    }
}
