/*
 * Styles amount and order-detail text views: adds a glow around an amount, bolds, sizes and
 * colours the order number inside a formatted label, and emphasises the value after a colon in a
 * "label: value" line. Each method works on the text view's current context and resources and
 * replaces its text with a SpannableString; the methods share no state, so they can be called in
 * any order.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.zalsavex.app.R;

import java.util.Arrays;
import kotlin.text.StringsKt;

public final class AmountTextStyler {
    public static final AmountTextStyler INSTANCE = new AmountTextStyler();

    /**
     * Turns off clipping on the parent, when it is a ViewGroup, before adding the shadow, so the
     * blur is not cut off at the parent's edges. The shadow uses a radius of the dp_14 dimension.
     */
    public final void applyAmountGlow(TextView textView) {
        ViewParent parent = textView.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            // Let the glow draw outside the parent's bounds and padding
            viewGroup.setClipChildren(false);
            viewGroup.setClipToPadding(false);
        }
        // Zero dx and dy centre the shadow under the text, so it reads as an even glow rather than
        // a drop shadow.
        textView.setShadowLayer(textView.getResources().getDimension(R.dimen.dp_14), 0.0f, 0.0f,
                textView.getContext().getColor(R.color.order_detail_amount_glow));
    }

    /**
     * Formats the order-number string resource with the number, then styles from the number's
     * first occurrence to the end of the string. For a result like "No. 1024", the spans cover
     * "1024" and anything that follows it.
     */
    public final void bindOrderNumber(TextView textView, long orderNumber) {
        String numberText = String.valueOf(orderNumber);
        int resId = R.string.tv_order_detail_number;
        Object[] formatArgs = {Long.valueOf(orderNumber)};
        Context context = textView.getContext();
        String string = context.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
        int length = string.length();
        // A case-sensitive search from index 0 finds the first run of the number's decimal digits.
        int start = StringsKt.indexOf(string, numberText, 0, false);
        SpannableString spannableString = new SpannableString(string);
        // StyleSpan(1) is Typeface.BOLD. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
        // either edge is not styled.
        spannableString.setSpan(new StyleSpan(1), start, length, 33);
        spannableString.setSpan(new AbsoluteSizeSpan(textView.getResources().getDimensionPixelSize(R.dimen.sp_14)), start, string.length(), 33);
        spannableString.setSpan(new ForegroundColorSpan(textView.getContext().getColor(R.color.purchase_record_text_primary)), start, length, 33);
        textView.setText(spannableString);
    }

    /**
     * Finds the first full-width '：' or ASCII ':' and colours everything after it. For "Amount:
     * 12" the colon is at 6, so styling starts at 7.
     */
    public final void emphasizeValue(TextView textView) {
        String string = textView.getText().toString();
        int length = string.length();
        int separatorIndex = 0;
        while (true) {
            if (separatorIndex >= length) {
                separatorIndex = -1;
                break;
            } else if (string.charAt(separatorIndex) == '：' || string.charAt(separatorIndex) == ':') {
                break;
            } else {
                separatorIndex++;
            }
        }
        // Text is left as it is when there is no colon or when the colon is the last character,
        // because there is no value to style.
        if (separatorIndex >= 0 && separatorIndex != StringsKt.getLastIndex(string)) {
            boolean isOutTradeNo = textView.getId() == R.id.tvOutTradeNo;
            SpannableString spannableString = new SpannableString(string);
            int valueStart = separatorIndex + 1;
            spannableString.setSpan(new ForegroundColorSpan(textView.getContext().getColor(R.color.purchase_record_text_primary)), valueStart, string.length(), 33);
            // The out-trade-number row gets normal weight (0) and a smaller sp_10_5 size. Every
            // other row gets bold (1) and keeps its size.
            spannableString.setSpan(new StyleSpan(!isOutTradeNo ? 1 : 0), valueStart, string.length(), 33);
            if (isOutTradeNo) {
                spannableString.setSpan(new AbsoluteSizeSpan(textView.getResources().getDimensionPixelSize(R.dimen.sp_10_5)), valueStart, string.length(), 33);
            }
            textView.setText(spannableString);
        }
    }
}
