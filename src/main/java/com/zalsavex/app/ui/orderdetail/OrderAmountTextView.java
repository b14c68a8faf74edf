/*
 * Draws its text as a single line starting at the left compound padding and on the baseline, in
 * the current text colour. It draws the text itself and does not hand drawing to the normal text
 * layout.
 */
package com.zalsavex.app.ui.orderdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OrderAmountTextView extends AppCompatTextView {
    public OrderAmountTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    public OrderAmountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public OrderAmountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 默认参数构造器：mask 的位表示对应参数取默认值
    public OrderAmountTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        // Bit 4 replaces defStyleAttr with the platform textViewStyle. So the two-argument
        // constructor, which passes mask 4, ends up with textViewStyle and not 0.
        this(context, (mask & 2) != 0 ? null : attrs,
            (mask & 4) != 0 ? android.R.attr.textViewStyle : defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The paint colour is set on every draw, so a change of the current text colour shows on
        // the next redraw.
        getPaint().setColor(getCurrentTextColor());
        canvas.drawText(getText().toString(), (float) getCompoundPaddingLeft(),
            (float) getBaseline(), getPaint());
    }
}
